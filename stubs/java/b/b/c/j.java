// Stand-in for the support library's activity base class (shrunk name j): a framework Activity
// with a view-model store, the default view-model factory and a delegate that starts action modes.
package b.b.c;

import android.app.Activity;
import android.app.Application;
import android.view.ActionMode;

import b.o.c0;
import b.o.w;
import b.o.y;

public class j extends Activity {

    private final c0 viewModelStore = new c0();

    /** The models of this activity, by key. */
    public c0 h() {
        return viewModelStore;
    }

    /** The default factory: builds a model through its (Application) constructor. */
    public y k() {
        return new y() {
            @Override
            public <T extends w> T a(Class<T> modelClass) {
                try {
                    return modelClass.getConstructor(Application.class).newInstance(getApplication());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }

    /** This stand-in keeps no model across a recreation, so its models are cleared with it. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (w model : viewModelStore.a.values()) {
            model.a();
        }
        viewModelStore.a.clear();
    }

    public Delegate q() {
        return new Delegate();
    }

    public class Delegate {
        /** Starts an action mode on the activity's action bar; null when none could start. */
        public Mode z(ActionMode.Callback callback) {
            ActionMode mode = startActionMode(callback);
            return mode == null ? null : new Mode(mode);
        }
    }

    /** A running action mode: c() ends it, i() has its callback prepare its menu again. */
    public static class Mode {
        public final ActionMode actionMode;

        public Mode(ActionMode actionMode) {
            this.actionMode = actionMode;
        }

        public void c() {
            actionMode.finish();
        }

        public void i() {
            actionMode.invalidate();
        }
    }
}
