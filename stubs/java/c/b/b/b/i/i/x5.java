// Stand-in for the vision logger's logging options (shrunk library name x5).
package c.b.b.b.i.i;

import c.b.b.a.d_2;

public final class x5 {
    public final String libraryName;
    public final boolean enableFirelog;
    public final boolean enableClearcut;
    public final d_2 priority;
    public final int firelogEventType;

    public x5(String libraryName, boolean enableFirelog, boolean enableClearcut, d_2 priority,
            int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.enableClearcut = enableClearcut;
        this.priority = priority;
        this.firelogEventType = firelogEventType;
    }
}
