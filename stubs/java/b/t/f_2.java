// Stand-in for Room's insertion adapter (shrunk name f) and the shared statement it is built on:
// one compiled statement, cached and handed out to one user at a time.
package b.t;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class f_2<T> {
    /** Whether the cached statement is in use. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The cached statement. */
    public volatile b.v.a.f_2 c;
    private final k database;

    public f_2(k database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String c();

    /** Binds the entity's fields to the statement. */
    public abstract void e(b.v.a.f_2 statement, T entity);

    /** Takes the cached statement, or a new one when it is in use. */
    public b.v.a.f_2 a() {
        database.b();
        if (!a.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (c == null) {
            c = database.compileStatement(c());
        }
        return c;
    }

    /** Gives the statement back. */
    public void d(b.v.a.f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
