// Stand-in for the ML Kit task executor with its own handler thread (shrunk library name g).
package c.b.d.a.d;

import android.os.Handler;
import android.os.HandlerThread;

public final class g {
    /** Lock guarding creation of the single instance. */
    private static final Object lock = new Object();

    private static g instance;

    /** Handler on this executor's own thread. */
    public final Handler a;

    private g() {
        HandlerThread thread = new HandlerThread("MLTaskExecutor");
        thread.start();
        a = new Handler(thread.getLooper());
    }

    public static g a() {
        synchronized (lock) {
            if (instance == null) {
                instance = new g();
            }
            return instance;
        }
    }
}
