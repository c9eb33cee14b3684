// Stand-in for the support SQLite statement (shrunk name f) on the framework's SQLiteStatement.
package b.v.a;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void b0(int index, long value) {
        statement.bindLong(index, value);
    }

    public void H(int index) {
        statement.bindNull(index);
    }

    public void t(int index, String value) {
        statement.bindString(index, value);
    }

    /** Runs the insert; returns the new row's id. */
    public long n0() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
