// Stand-in for the Play services Task implementation (shrunk library name f0).
package c.b.b.b.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class f0<T> extends i<T> {
    private final Object lock = new Object();
    private final List<Runnable> onComplete = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** On success, runs listener.b(result) on the executor. */
    public f0<T> c(Executor executor, f_2<? super T> listener) {
        whenComplete(() -> {
            if (exception == null) {
                T value = result;
                executor.execute(() -> listener.b(value));
            }
        });
        return this;
    }

    /** On failure, runs listener.d(exception) on the executor. */
    public f0<T> b(Executor executor, e_2 listener) {
        whenComplete(() -> {
            Exception failure = exception;
            if (failure != null) {
                executor.execute(() -> listener.d(failure));
            }
        });
        return this;
    }

    /** True if the task completed successfully. */
    public boolean k() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The result; throws if the task is not complete or has failed. */
    public T h() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The library wraps it in RuntimeExecutionException; this stub throws a plain
                // RuntimeException.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public void setResult(T value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, Objects.requireNonNull(e, "Exception must not be null"));
    }

    private void complete(T value, Exception e) {
        List<Runnable> callbacks;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            callbacks = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /** Runs callback once the task is complete: now if it already is, else when it completes. */
    private void whenComplete(Runnable callback) {
        synchronized (lock) {
            if (!complete) {
                onComplete.add(callback);
                return;
            }
        }
        callback.run();
    }
}
