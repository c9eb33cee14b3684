// Stand-in for the Task executors holder; a runs work on the main thread (shrunk library name k).
package c.b.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private k() {
    }
}
