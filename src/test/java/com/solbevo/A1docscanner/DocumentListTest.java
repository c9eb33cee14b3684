/*
 * Drives the home list with three saved documents: a tap opens the row's PDF, a long press starts
 * selection, further taps toggle it, and the action mode's menu deletes or edits documents. Each
 * test waits on the view model's work before checking the rows.
 */
package com.solbevo.A1docscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import app.pdf.list.DocumentListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class DocumentListTest extends AppTestBase {

    /** Home with Lease, Invoice and Memo saved (shown newest first). */
    static MainActivity homeWithThreeDocuments() throws Exception {
        // The tests below rely on row 0 being Memo, row 1 Invoice and row 2 Lease.
        MainActivity activity = startMain();
        insert(activity.viewModel, "Lease", "Personal", "Personal/lease.pdf");
        insert(activity.viewModel, "Invoice", "Work", "Work/invoice.pdf");
        insert(activity.viewModel, "Memo", "Work", "Work/memo.pdf");
        return activity;
    }

    static void pressRow(MainActivity activity, int row, boolean longPress) {
        ViewGroup list = activity.findViewById(R.id.rw);
        if (longPress) {
            list.getChildAt(row).performLongClick();
        } else {
            list.getChildAt(row).performClick();
        }
    }

    static void pickInActionMode(DocumentListAdapter adapter, int itemId) {
        // Runs the item on the running mode's menu directly, as a tap on it would.
        adapter.actionMode.actionMode.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void tappingARowOpensItsPdfInAViewer() throws Exception {
        installViewer("application/pdf");
        MainActivity activity = homeWithThreeDocuments();
        // Memo's stored path is Work/memo.pdf, so its file is placed under the Work storage folder
        // with known bytes to compare against what the viewer is given.
        File pdf = new File(storageFolder("Work"), "memo.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4 memo".getBytes());
        // Drops the activities started while the screen was set up, so the next one read is the
        // row's.
        shadowOf(activity).clearNextStartedActivities();

        pressRow(activity, 0, false);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), read(view.getData()));
    }

    @Test
    public void aLongPressSelectsTapsToggleAndTheLastDeselectEndsTheMode() throws Exception {
        MainActivity activity = homeWithThreeDocuments();
        DocumentListAdapter adapter = activity.adapter;
        ViewGroup list = activity.findViewById(R.id.rw);

        pressRow(activity, 0, true);
        assertTrue(adapter.selectionEnabled);
        assertTrue(list.getChildAt(0).isActivated());
        pressRow(activity, 2, false);
        // Long-pressing Memo and then tapping Lease keeps them in picking order, and with two
        // picked the edit item is hidden.
        assertEquals(Arrays.asList("Memo", "Lease"), Arrays.asList(adapter.selectedItems.get(0).name, adapter.selectedItems.get(1).name));
        assertFalse(adapter.actionMode.actionMode.getMenu().findItem(R.id.editDocument).isVisible());

        pressRow(activity, 0, false);
        // Tapping Memo again leaves only Lease, row 2, selected with the mode still on; tapping
        // Lease then empties the selection, which ends the mode and removes its highlight.
        assertEquals(Collections.singletonList(adapter.items.get(2)), adapter.selectedItems);
        assertTrue(adapter.selectionEnabled);
        pressRow(activity, 2, false);
        assertFalse(adapter.selectionEnabled);
        assertNull(adapter.actionMode);
        assertFalse(list.getChildAt(2).isActivated());
    }

    @Test
    public void theModeDeletesTheSelectedDocuments() throws Exception {
        MainActivity activity = homeWithThreeDocuments();
        pressRow(activity, 0, true);
        pressRow(activity, 1, false);
        // Memo and Invoice are picked; settle waits for both deletes and the reload after them,
        // after which only Lease is left and the mode has ended.
        pickInActionMode(activity.adapter, R.id.deleteDocuments);
        settle(activity.viewModel);

        assertEquals(Collections.singletonList("Lease"), rowNames(activity.findViewById(R.id.rw)));
        assertFalse(activity.adapter.selectionEnabled);
    }

    @Test
    public void theModeEditsOneDocumentsNameAndCategory() throws Exception {
        MainActivity activity = homeWithThreeDocuments();
        pressRow(activity, 2, true);
        pickInActionMode(activity.adapter, R.id.editDocument);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lease", ((EditText) dialog.findViewById(R.id.userInputDialog)).getText().toString());
        assertEquals("Personal", ((Spinner) dialog.findViewById(R.id.userInputCategory)).getSelectedItem());
        // The dialog opened with Lease's current name and category; after the new ones are saved,
        // the edited document keeps the third row.
        answerSaveDialog("Lease 2025", "Receipts", DialogInterface.BUTTON_POSITIVE);
        settle(activity.viewModel);

        assertEquals(Arrays.asList("Memo", "Invoice", "Lease 2025"), rowNames(activity.findViewById(R.id.rw)));
        assertEquals("Receipts", activity.adapter.items.get(2).category);
    }
}
