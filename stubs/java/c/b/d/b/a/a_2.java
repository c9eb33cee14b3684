// Stand-in for the ML Kit input image (shrunk library name a).
package c.b.d.b.a;

import android.graphics.Bitmap;

public final class a_2 {
    public final Bitmap a;
    /** Width. */
    public final int b;
    /** Height. */
    public final int c;
    /** Rotation in degrees. */
    public final int d;

    public a_2(Bitmap bitmap, int rotationDegrees) {
        this.a = bitmap;
        this.b = bitmap.getWidth();
        this.c = bitmap.getHeight();
        this.d = rotationDegrees;
    }
}
