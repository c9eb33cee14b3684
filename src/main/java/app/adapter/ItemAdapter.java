/*
 * Holds a context and a list of page items, keeping the caller's list reference, and reports that
 * list's current size from a().
 */
package app.adapter;

import android.content.Context;

import java.util.List;

public class ItemAdapter extends b.z.a.a_2 {

    public Context context;
    public List<PageItem> items;

    public ItemAdapter(Context context, List<PageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }
}
