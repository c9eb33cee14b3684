// Stand-in for the vision logger factory (shrunk library name n6).
package c.b.b.b.i.i;

import java.util.HashMap;
import java.util.Map;

public final class n6 {
    private final Map<String, e6> loggers = new HashMap<>();

    /** Returns the e6 logger for these options, created once per library name. */
    public Object b(x5 options) {
        synchronized (loggers) {
            return loggers.computeIfAbsent(options.libraryName, name -> new e6(options));
        }
    }
}
