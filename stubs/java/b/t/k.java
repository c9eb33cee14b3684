// Stand-in for Room's database base class (shrunk name k) on the framework's SQLite: the
// main-thread check, transactions, compiled statements and queries, and an invalidation tracker
// whose LiveData queries are computed again after each committed write.
package b.t;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class k {

    public final SQLiteDatabase database;
    public final InvalidationTracker e = new InvalidationTracker();
    private final ThreadLocal<Boolean> markedSuccessful = new ThreadLocal<>();

    /** Opens (and on first use creates, with createStatements) the database file name. */
    protected k(Context context, String name, final String... createStatements) {
        database = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : createStatements) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** Refuses to run on the main thread. */
    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** Refuses to run on a closed database. */
    public void a() {
        if (!database.isOpen()) {
            throw new IllegalStateException("The database is closed");
        }
    }

    public void g() {
        database.beginTransaction();
    }

    public void k() {
        database.setTransactionSuccessful();
        markedSuccessful.set(true);
    }

    /** Ends the transaction; once the outermost one has committed, the live queries run again. */
    public void h() {
        database.endTransaction();
        if (!database.inTransaction() && Boolean.TRUE.equals(markedSuccessful.get())) {
            markedSuccessful.remove();
            e.refresh();
        }
    }

    public b.v.a.f_2 compileStatement(String sql) {
        return new b.v.a.f_2(database.compileStatement(sql));
    }

    public Cursor query(final m query, CancellationSignal signal) {
        return database.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null, signal);
    }

    /** Keeps the live queries and computes them on its own thread. */
    public final class InvalidationTracker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final List<WeakReference<LiveQuery<?>>> queries = new ArrayList<>();

        /** A LiveData of compute's result, computed when first observed and after each commit. */
        public <T> LiveData<T> b(String[] tableNames, boolean inTransaction, Callable<T> compute) {
            LiveQuery<T> query = new LiveQuery<>(compute);
            synchronized (queries) {
                queries.add(new WeakReference<>(query));
            }
            return query;
        }

        void refresh() {
            synchronized (queries) {
                for (WeakReference<LiveQuery<?>> reference : queries) {
                    LiveQuery<?> query = reference.get();
                    if (query != null && query.active) {
                        query.compute();
                    }
                }
            }
        }

        final class LiveQuery<T> extends LiveData<T> {
            final Callable<T> callable;
            volatile boolean active;

            LiveQuery(Callable<T> callable) {
                this.callable = callable;
            }

            @Override
            protected void onActive() {
                active = true;
                compute();
            }

            void compute() {
                executor.execute(() -> {
                    try {
                        postValue(callable.call());
                    } catch (Exception e) {
                        throw new RuntimeException("Exception while computing database live data.", e);
                    }
                });
            }
        }
    }
}
