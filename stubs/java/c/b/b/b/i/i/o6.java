// Stand-in for the holder of the shared logger factory (shrunk library name o6).
package c.b.b.b.i.i;

import java.util.Collections;
import java.util.Set;

public final class o6 {
    /** Shared logger factory; created lazily by the caller while holding the o6.class lock. */
    public static n6 a;

    /** Names of libraries whose logging is enabled. */
    public static final Set<String> b = Collections.emptySet();

    private o6() {
    }
}
