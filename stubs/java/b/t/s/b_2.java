// Stand-in for Room's query helper (shrunk name b).
package b.t.s;

import android.database.Cursor;
import android.os.CancellationSignal;

import b.t.k;
import b.t.m;

public final class b_2 {
    /** Runs the query on the database; the cursor is read in place, never copied. */
    public static Cursor a(k database, m query, boolean maybeCopy, CancellationSignal signal) {
        return database.query(query, signal);
    }
}
