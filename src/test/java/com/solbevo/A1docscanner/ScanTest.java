/*
 * Checks the scan-and-save flow of MainActivity end to end. Each test starts the main screen,
 * opens the camera by the scan button or by calling openCamera(null), and feeds it a scan. It then
 * answers the save dialog with a name, a folder and a button, and calls settle on the view model
 * before it asserts anything. The assertions look at the storage folder's files, the PDF's page
 * count and the rows of R.id.rw.
 */
package com.solbevo.A1docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class ScanTest extends AppTestBase {

    @Test
    public void aScannedPageIsSavedAsAOnePagePdfAndListedFirst() throws Exception {
        MainActivity activity = startMain();
        insert(activity.viewModel, "Older", "Work", "Work/old.pdf");
        activity.findViewById(R.id.scanButton).performClick();
        scan(activity, false);
        answerSaveDialog("Tax/2023!", "Receipts", DialogInterface.BUTTON_POSITIVE);
        settle(activity.viewModel);

        File[] saved = storageFolder("Receipts").listFiles();
        assertEquals(1, saved.length);
        // The file name is a date and time stamp followed by the name with characters other than
        // letters and digits removed, so "Tax/2023!" ends the name as "-Tax2023.pdf".
        assertTrue(saved[0].getName().matches("\\d\\d-\\d\\d-\\d{4}_\\d\\d-\\d\\d-\\d\\d-Tax2023\\.pdf"));
        try (PDDocument pdf = Loader.loadPDF(saved[0])) {
            assertEquals(1, pdf.getNumberOfPages());
        }
        // The row shows the name exactly as typed, "Tax/2023!", even though the file name was
        // stripped. The new scan comes before the older document.
        assertEquals(Arrays.asList("Tax/2023!", "Older"), rowNames(activity.findViewById(R.id.rw)));
        assertEquals(1, activity.adapter.items.get(0).pageCount);
        // The stored path is relative to the storage root and has the form folder + "/" + file
        // name.
        assertEquals("Receipts/" + saved[0].getName(), activity.adapter.items.get(0).path);
    }

    @Test
    public void anEmptyNameSavesAsNoname() throws Exception {
        MainActivity activity = startMain();
        activity.openCamera(null);
        scan(activity, false);
        answerSaveDialog("", "Work", DialogInterface.BUTTON_POSITIVE);
        settle(activity.viewModel);

        // An empty name falls back to "noname" in both the file name and the row.
        assertTrue(storageFolder("Work").listFiles()[0].getName().endsWith("-noname.pdf"));
        assertEquals(Collections.singletonList("noname"), rowNames(activity.findViewById(R.id.rw)));
    }

    @Test
    public void aFailedWriteStoresNoDocument() throws Exception {
        MainActivity activity = startMain();
        activity.openCamera(null);
        scan(activity, false);
        // Fills the disk before the dialog is answered, so the write of "Lost" into "Work" fails.
        fillDiskFor("Lost", "Work");
        answerSaveDialog("Lost", "Work", DialogInterface.BUTTON_POSITIVE);
        settle(activity.viewModel);

        // A failed write must leave no row behind, not even a row for a file that is missing.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rw)).getChildCount());
    }

    @Test
    public void cancelSavesNothing() throws Exception {
        MainActivity activity = startMain();
        activity.openCamera(null);
        scan(activity, false);
        answerSaveDialog("Kept?", "Work", DialogInterface.BUTTON_NEGATIVE);
        settle(activity.viewModel);

        // Listing the storage root, not only "Work", shows that cancel creates no folder either.
        assertEquals(0, storageFolder("").list().length);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rw)).getChildCount());
    }
}
