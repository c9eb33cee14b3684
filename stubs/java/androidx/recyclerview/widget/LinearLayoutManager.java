// Stand-in for the support library's LinearLayoutManager: the orientation and direction in which
// RecyclerView lays out its rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        // Any value is accepted here; the library throws on others.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
