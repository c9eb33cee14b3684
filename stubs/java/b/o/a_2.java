// Stand-in for the lifecycle library's AndroidViewModel (shrunk name a): a model that keeps its
// application.
package b.o;

import android.app.Application;

public class a_2 extends w {
    public final Application application;

    public a_2(Application application) {
        this.application = application;
    }
}
