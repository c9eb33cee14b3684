// Stand-in for Room's cursor helper (shrunk name m).
package b.r;

import android.database.Cursor;

public final class m {
    public static int g(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
