// Stand-in for the lifecycle library's LiveData: holds the latest value and hands each new one to
// its observers on the main thread, as long as their activity is not destroyed.
package androidx.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import b.o.p;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Activity> owners = new ArrayList<>();
    private final List<p<? super T>> observers = new ArrayList<>();
    private boolean hasValue;
    private T value;

    /** Observes for the life of owner; the first observer makes the data active. */
    public void observe(Activity owner, p<? super T> observer) {
        owners.add(owner);
        observers.add(observer);
        // A first observer gets no stored value here, unlike LiveData, which delivers it.
        if (observers.size() == 1) {
            onActive();
        } else if (hasValue) {
            observer.a(value);
        }
    }

    /** Runs when the first observer comes. */
    protected void onActive() {
    }

    /** Sets the value on the main thread and tells the observers whose activity still lives. */
    protected void postValue(T newValue) {
        mainHandler.post(() -> {
            value = newValue;
            hasValue = true;
            for (int i = 0; i < observers.size(); i++) {
                if (!owners.get(i).isDestroyed()) {
                    observers.get(i).a(newValue);
                }
            }
        });
    }
}
