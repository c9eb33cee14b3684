/*
 * Keeps its own copy of the documents to show and inflates one document_row per item, giving each
 * row holder a reference back to this adapter. The holders and their action mode read and change
 * the shared selection fields here, and each change to items or to the selection is followed by
 * notifyDataSetChanged so every row rebinds.
 */
package app.pdf.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Document;
import app.data.DocumentViewModel;

import b.b.c.j;

import com.solbevo.A1docscanner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of saved documents, one row each, and the selection that the action mode works on.
 */
public class DocumentListAdapter extends RecyclerView.Adapter<DocumentViewHolder> {

    public final DocumentViewModel viewModel;
    public final List<Document> items = new ArrayList<>();
    /**
     * Holds the same Document objects as items, in the order they were picked; a row is drawn
     * activated when this list contains its document.
     */
    public final List<Document> selectedItems = new ArrayList<>();
    public boolean selectionEnabled;
    public j.Mode actionMode;

    public DocumentListAdapter(DocumentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setData(List<Document> documents) {
        items.clear();
        items.addAll(documents);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.document_row, parent, false), this);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
