/*
 * Checks that typing in the search screen filters documents by part of their name. openSearch
 * stores three documents, opens search from the main menu and builds SearchableActivity from the
 * intent that the main screen started for a result. type sets the search text and settles the view
 * model. Each test then reads the rows and whether the list or the empty view is shown.
 */
package com.solbevo.A1docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class SearchTest extends AppTestBase {

    static SearchableActivity openSearch() throws Exception {
        MainActivity main = startMain();
        insert(main.viewModel, "Tax 2023", "Work", "Work/a.pdf");
        insert(main.viewModel, "Lease", "Personal", "Personal/b.pdf");
        insert(main.viewModel, "tax 2024", "Work", "Work/c.pdf");
        clickMenu(main, R.id.goToSearch);
        // The menu item starts the search screen for a result, so the intent is taken from the
        // next activity started for a result.
        return Robolectric.buildActivity(SearchableActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    static void type(SearchableActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.searchText)).setText(text);
        // Settles after each edit so the filtered list has arrived before anything is asserted.
        settle(search.viewModel);
    }

    @Test
    public void typedTextFindsDocumentsByPartOfTheirName() throws Exception {
        SearchableActivity search = openSearch();
        type(search, "ax 20");
        // "ax 20" is part of both "Tax 2023" and "tax 2024" but not of "Lease". The later-inserted
        // "tax 2024" is listed first.
        assertEquals(Arrays.asList("tax 2024", "Tax 2023"), rowNames(search.recyclerView));
        assertTrue(shown(search.recyclerView));
        assertFalse(shown(search.emptyView));
    }

    @Test
    public void noMatchShowsTheEmptyView() throws Exception {
        SearchableActivity search = openSearch();
        // Matching "Lease" first shows the list, so the next line checks that a search with no
        // match switches back from the list to the empty view.
        type(search, "Lease");
        type(search, "Receipt");
        assertTrue(shown(search.emptyView));
        assertFalse(shown(search.recyclerView));
    }
}
