/*
 * Access contract for Document rows: two observable list queries, plus insert, update and delete
 * of a single document.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DocumentDao {

    LiveData<List<Document>> getAll();

    LiveData<List<Document>> searchByName(String search);

    void insert(Document document);

    void update(Document document);

    void delete(Document document);
}
