// Stand-in for Room's query statement (shrunk name m): the SQL with its bound arguments.
package b.t;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

public class m {
    public final String sql;
    private final String[] arguments;

    private m(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new String[argumentCount];
    }

    public static m c(String sql, int argumentCount) {
        return new m(sql, argumentCount);
    }

    public void H(int index) {
        arguments[index - 1] = null;
    }

    public void t(int index, String value) {
        arguments[index - 1] = value;
    }

    /** Releases the statement: its arguments are dropped. */
    public void d() {
        Arrays.fill(arguments, null);
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, arguments[i]);
            }
        }
    }
}
