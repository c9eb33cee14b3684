/*
 * Receives each delivered document list through a, shows either the search results list or the
 * empty view depending on whether the list has entries, and replaces the adapter's items with it.
 */
package app.pdf;

import android.view.View;

import b.o.p;

import app.data.Document;
import app.pdf.list.DocumentListAdapter;

import com.solbevo.A1docscanner.SearchableActivity;

import java.util.List;

public class ResultObserver implements p<List<Document>> {

    public final SearchableActivity activity;
    public final DocumentListAdapter adapter;

    public ResultObserver(SearchableActivity searchableActivity, DocumentListAdapter adapter) {
        this.activity = searchableActivity;
        this.adapter = adapter;
    }

    @Override
    public void a(List<Document> documentList) {
        // An empty list shows the empty view and hides the RecyclerView; any entry reverses that.
        if (documentList.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
        // Clear then addAll replaces the contents wholesale; the refresh below redraws every row.
        adapter.items.clear();
        adapter.items.addAll(documentList);
        adapter.notifyDataSetChanged();
    }
}
