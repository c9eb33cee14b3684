/*
 * Draws one document in a row and hands the row's tap and long press to listeners built for that
 * document. The action-mode callback reads and resets the selection kept on the shared adapter.
 * While the mode runs, the chosen menu item either queues one delete per selected document or
 * edits the first one through a dialog, and finishing the mode clears the selection and redraws
 * every row.
 */
package app.pdf.list;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DeleteRunnable;
import app.data.Document;
import app.data.DocumentViewModel;
import app.data.UpdateRunnable;
import app.scan.ScanFileUtils;

import com.solbevo.A1docscanner.R;

/**
 * One row of the document list: shows a document, opens it on a tap and starts the selection on a
 * long press; its action mode deletes the selected documents or edits one.
 */
public class DocumentViewHolder extends RecyclerView.ViewHolder {

    public final DocumentListAdapter adapter;

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.selection_menu, menu);
            adapter.selectionEnabled = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The long press selects its row only after the mode has started, so an empty
            // selection is about to hold one document.
            menu.findItem(R.id.editDocument).setVisible(adapter.selectedItems.size() < 2);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            DocumentViewModel viewModel = adapter.viewModel;
            if (item.getItemId() == R.id.deleteDocuments) {
                for (Document document : adapter.selectedItems) {
                    viewModel.executor.execute(new DeleteRunnable(viewModel, document));
                }
            } else {
                // Any item other than delete is treated as edit, and this needs at least one
                // selected document. The document is read into a local first because mode.finish()
                // below clears selectedItems before the dialog is answered; the dialog's callback
                // then changes that same object in place and queues its update.
                Document document = adapter.selectedItems.get(0);
                ScanFileUtils.showFileInputDialog(itemView.getContext(), document.name, document.category,
                        (name, category) -> {
                            document.name = name;
                            document.category = category;
                            viewModel.executor.execute(new UpdateRunnable(viewModel, document));
                        });
            }
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.selectionEnabled = false;
            adapter.selectedItems.clear();
            adapter.actionMode = null;
            adapter.notifyDataSetChanged();
        }
    };

    public DocumentViewHolder(View itemView, DocumentListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public void bind(Document document) {
        ((TextView) itemView.findViewById(R.id.documentName)).setText(document.name);
        ((TextView) itemView.findViewById(R.id.documentCategory)).setText(document.category);
        ((TextView) itemView.findViewById(R.id.documentScanned)).setText(document.scanned);
        // The highlight follows the document rather than the row position, so a recycled holder
        // shows the state of whatever document it now binds.
        itemView.setActivated(adapter.selectedItems.contains(document));
        itemView.setOnClickListener(new ItemClickListener(this, document));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, document));
    }

    public void toggleSelection(Document document) {
        // remove returns false only when the document was not selected, and only then is it added,
        // so one call flips membership: long-pressing Memo and tapping Lease gives [Memo, Lease],
        // and tapping Memo again leaves [Lease].
        if (!adapter.selectedItems.remove(document)) {
            adapter.selectedItems.add(document);
        }
        adapter.notifyDataSetChanged();
    }
}
