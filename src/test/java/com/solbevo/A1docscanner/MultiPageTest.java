/*
 * Checks multi-page scanning: pages are staged by repeated "Scan more" scans, shown as tiles in a
 * grid screen, and saved from there into one PDF whose page count is read back with PDFBox. Each
 * grid hands its result back to the home screen, which answers with the save dialog or a new grid,
 * and the staged files are counted before and after saving.
 */
package com.solbevo.A1docscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.scan.ScanFileUtils;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class MultiPageTest extends AppTestBase {

    /** Scans pages with "Scan more": the first from the home screen, the others from the grid. */
    static MultiPageActivity stagePages(MainActivity main, int count) throws Exception {
        main.openCamera(null);
        scan(main, true);
        // For count 3, the home screen's scan stages page 1 and opens a grid. That grid scans page
        // 2 and its result opens a new grid, which does the same for page 3, and the grid built at
        // page 3 shows all three pages and is returned.
        for (int page = 1; ; page++) {
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            MultiPageActivity grid = Robolectric.buildActivity(MultiPageActivity.class, opened.intent).setup().get();
            if (page == count) {
                return grid;
            }
            // Tile 0 starts the scanner from the grid; the scan() call after it picks up that
            // request.
            tapTile(grid, 0);
            scan(grid, true);
            shadowOf(main).receiveResult(opened.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        }
    }

    static View tapTile(MultiPageActivity grid, int position) {
        GridView view = grid.findViewById(R.id.multi_page_grid);
        // The tile is built from the adapter with no view to reuse, and the click passes the
        // position as both position and id.
        View tile = view.getAdapter().getView(position, null, view);
        view.performItemClick(tile, position, position);
        return tile;
    }

    static List<File> staged() {
        return ScanFileUtils.listFiles("ScanStaging/", null);
    }

    static File savedPdf(String category) {
        return storageFolder(category).listFiles()[0];
    }

    @Test
    public void threeStagedPagesLessOneDeletedSaveAsATwoPagePdf() throws Exception {
        MainActivity main = startMain();
        MultiPageActivity grid = stagePages(main, 3);
        GridView view = grid.findViewById(R.id.multi_page_grid);
        ListAdapter tiles = view.getAdapter();
        // Three pages give four tiles, with tile 1 holding the newest page.
        assertEquals(4, tiles.getCount());
        View newest = tiles.getView(1, null, view);
        assertEquals("Page 3", ((TextView) newest.findViewById(R.id.each_pageno)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) newest.findViewById(R.id.each_file_screenshot)).getDrawable()).getBitmap());

        // Deleting from the newest tile removes its staged file at once and drops one tile.
        newest.findViewById(R.id.each_file_delete).performClick();
        assertEquals(2, staged().size());
        assertEquals(3, tiles.getCount());

        // saveNow sets the grid's result, which is handed to the home screen as if the grid had
        // closed; the home screen then shows the save dialog.
        grid.saveNow(null);
        shadowOf(main).receiveResult(new Intent(main, MultiPageActivity.class), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        answerSaveDialog("Trip", "Personal", DialogInterface.BUTTON_POSITIVE);
        settle(main.viewModel);

        try (PDDocument pdf = Loader.loadPDF(savedPdf("Personal"))) {
            assertEquals(2, pdf.getNumberOfPages());
        }
        assertEquals(2, main.adapter.items.get(0).pageCount);
        assertEquals("Trip", main.adapter.items.get(0).name);
        assertEquals(0, staged().size());
    }

    @Test
    public void tappingATileOpensThePageItShows() throws Exception {
        installViewer("image/png");
        MultiPageActivity grid = stagePages(startMain(), 2);
        List<File> oldestFirst = staged();
        shadowOf(grid).clearNextStartedActivities();

        tapTile(grid, 1);
        Intent view = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // With two pages, tile 1 shows the newer page, the second file in staged(); the view
        // intent names that file and serves its bytes.
        assertEquals(oldestFirst.get(1).getName(), view.getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(oldestFirst.get(1).toPath()), read(view.getData()));
    }

    @Test
    public void aTileOpensItsPageAfterAnotherPageIsDeleted() throws Exception {
        installViewer("image/png");
        MultiPageActivity grid = stagePages(startMain(), 2);
        List<File> oldestFirst = staged();
        GridView view = grid.findViewById(R.id.multi_page_grid);
        shadowOf(getMainLooper()).idle();
        // Tile 2 holds the older page. After it is deleted only two children remain, yet child 1
        // must still open the newer page's file.
        view.getChildAt(2).findViewById(R.id.each_file_delete).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, view.getChildCount());
        shadowOf(grid).clearNextStartedActivities();

        view.performItemClick(view.getChildAt(1), 1, 1);
        assertEquals(oldestFirst.get(1).getName(), shadowOf(grid).getNextStartedActivity().getData().getLastPathSegment());
    }

    @Test
    public void aFailedWriteKeepsTheStagedPagesAndStoresNoDocument() throws Exception {
        MainActivity main = startMain();
        MultiPageActivity grid = stagePages(main, 2);
        grid.saveNow(null);
        shadowOf(main).receiveResult(new Intent(main, MultiPageActivity.class), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The PDF's target path is linked to /dev/full before Save, so writing it fails; the
        // staged pages must remain and no document may be stored.
        fillDiskFor("Lost", "Work");
        answerSaveDialog("Lost", "Work", DialogInterface.BUTTON_POSITIVE);
        settle(main.viewModel);

        assertEquals(2, staged().size());
        assertEquals(0, main.adapter.items.size());
    }

    @Test
    public void aDoneScanFromTheGridSavesTheStagedPagesWithIt() throws Exception {
        MainActivity main = startMain();
        MultiPageActivity grid = stagePages(main, 2);
        tapTile(grid, 0);
        // Done from the grid scans a third page and returns it with the two staged ones, so the
        // saved PDF has three pages and staging is emptied.
        scan(grid, false);
        shadowOf(main).receiveResult(new Intent(main, MultiPageActivity.class), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        answerSaveDialog("Contract", "Work", DialogInterface.BUTTON_POSITIVE);
        settle(main.viewModel);

        try (PDDocument pdf = Loader.loadPDF(savedPdf("Work"))) {
            assertEquals(3, pdf.getNumberOfPages());
        }
        assertEquals(0, staged().size());
    }
}
