// Stand-in for the support library's divider decoration: the theme's list divider,
// drawn between the rows whichever way they run.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class DividerItemDecoration {
    public final Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // Orientation is ignored here, unlike the library.
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }
}
