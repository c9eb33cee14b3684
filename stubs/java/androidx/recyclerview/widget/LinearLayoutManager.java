// Stand-in for the support library's LinearLayoutManager: the orientation (field r) and direction
// in which RecyclerView lays out its rows.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;

    public int r;
    public final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.r = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets the orientation. */
    public void z1(int orientation) {
        r = orientation;
    }
}
