// Stand-in for Room's deletion or update adapter (shrunk name e), on the shared statement of f_2.
package b.t;

public abstract class e_2<T> extends f_2<T> {

    public e_2(k database) {
        super(database);
    }

    /** Deletes or updates the entity's row; returns the number of rows changed. */
    public int f(T entity) {
        b.v.a.f_2 statement = a();
        try {
            e(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            d(statement);
        }
    }
}
