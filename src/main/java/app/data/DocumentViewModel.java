package app.data;

import android.app.Application;

import com.solbevo.A1docscanner.persistance.DocumentDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocumentViewModel extends b.o.a_2 {

    public DocumentDao dao;
    public ExecutorService executor;

    public DocumentViewModel(Application application) {
        super(application);

        dao = DocumentDatabase
                .getInstance(application)
                .documentDao();

        // A single thread runs the write tasks one at a time in submission order, so an insert and
        // a later update of the same document cannot overtake each other.
        executor = Executors.newSingleThreadExecutor();
    }

    /** Leaving its store, the model lets queued writes finish and then ends the write thread. */
    @Override
    public void a() {
        executor.shutdown();
    }
}
