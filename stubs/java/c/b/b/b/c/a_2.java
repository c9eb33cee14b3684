// Stand-in for the Play services static helpers: null checks, failed tasks, error logging (shrunk library name a).
package c.b.b.b.c;

import android.util.Log;

import c.b.b.b.m.f0;
import c.b.b.b.m.i;

public final class a_2 {
    private a_2() {
    }

    /** Returns reference, or throws NullPointerException with the message when it is null. */
    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Returns a task that has already failed with e. */
    public static <T> i<T> C(Exception e) {
        f0<T> task = new f0<>();
        task.setException(e);
        return task;
    }

    public static void h3(String message, Throwable t) {
        Log.e("MLKit", message, t);
    }
}
