/*
 * On a long press, casts the row's context to j, stores the result of q().z with the holder's
 * action-mode callback as the adapter's actionMode, and toggles the item's selection.
 */
package app.pdf.list;

import android.view.View;

import app.data.Document;

import b.b.c.j;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final DocumentViewHolder owner;
    public final Document item;

    public ItemLongClickListener(DocumentViewHolder documentViewHolder, Document item) {
        this.owner = documentViewHolder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.adapter.actionMode = ((j) view.getContext())
                .q().z(owner.actionModeCallback);
        owner.toggleSelection(item);
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
