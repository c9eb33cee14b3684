package com.solbevo.A1docscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.Document;
import app.data.DocumentViewModel;
import app.data.InsertRunnable;
import app.host.MediaStoreProvider;
import app.ui.SaveListener;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.scanlibrary.ScanActivity;
import com.solbevo.A1docscanner.persistance.DocumentDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sets up the host as a device has it, with a new database, and waits for the app's threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpHost() throws Exception {
        MediaStoreProvider.setUp();
        // The database is a static singleton that outlives a test. Closing it and clearing the
        // private field makes the next getInstance open a new one.
        Field instance = DocumentDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DocumentDatabase) instance.get(null)).database.close();
            instance.set(null, null);
        }
        // Also static, so it is reset before each test.
        TedPermissionActivity.B = null;
    }

    static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity.viewModel);
        return activity;
    }

    /** Waits for the view model's writes, the list reloads, then the main thread. */
    static void settle(DocumentViewModel viewModel) throws Exception {
        // Runs twice because work let through in one pass can queue more work on these executors
        // or the main looper.
        for (int i = 0; i < 2; i++) {
            // get() on an empty task returns once the work queued ahead of it is done, provided
            // the executor runs one task at a time.
            viewModel.executor.submit(() -> { }).get();
            DocumentDatabase.getInstance(RuntimeEnvironment.getApplication()).e.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void insert(DocumentViewModel viewModel, String name, String category, String path) throws Exception {
        Document document = new Document();
        document.name = name;
        document.category = category;
        document.path = path;
        document.pageCount = 1;
        document.scanned = "01-02-2024_10-00-00";
        viewModel.executor.execute(new InsertRunnable(viewModel, document));
        settle(viewModel);
    }

    /** The name shown in each row of the list. */
    static List<String> rowNames(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.documentName)).getText().toString());
        }
        return names;
    }

    /** Picks the item of the activity's options menu, as a tap on it does. */
    static void clickMenu(Activity activity, int itemId) {
        // A throwaway PopupMenu supplies a Menu for the activity to fill; the real options menu is
        // not needed.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(itemId, 0);
        // Runs whatever the item posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the scanner from the activity, presses Done or Scan more, and hands the result back. */
    static void scan(Activity activity, boolean scanMore) throws InterruptedException {
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // Built from the intent the activity sent, so the scanner sees the same extras.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, opened.intent).setup().get();
        (scanMore ? scanner.scanMoreButton : scanner.doneButton).performClick();
        // Hands the scanner's result code and data back as if it had finished normally.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The stamps that name scans count whole seconds of the wall clock: wait for the next one.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
    }

    /** Fills the save dialog with the name and category, then presses Save or Cancel. */
    static void answerSaveDialog(String name, String category, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(name);
        Spinner categories = dialog.findViewById(R.id.userInputCategory);
        // The category must be one of R.array.category_array.
        categories.setSelection(Arrays.asList(categories.getResources().getStringArray(R.array.category_array)).indexOf(category));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the PDF that the open save dialog names land on a full disk (/dev/full). */
    static void fillDiskFor(String name, String category) throws Exception {
        // The positive button's Message holds the SaveListener. Its callback carries the folder
        // and prefix that name the saved PDF.
        Object alert = ReflectionHelpers.getField(ShadowAlertDialog.getLatestAlertDialog(), "mAlert");
        Message save = ReflectionHelpers.getField(alert, "mButtonPositiveMessage");
        Object saver = ((SaveListener) save.obj).callback;
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/"
                + ReflectionHelpers.getField(saver, "folder") + "/" + category);
        folder.mkdirs();
        // Writes to /dev/full fail for lack of space, so the save goes through the PDF path and
        // then fails on write.
        Files.createSymbolicLink(new File(folder, ReflectionHelpers.getField(saver, "prefix") + "-" + name + ".pdf").toPath(),
                Paths.get("/dev/full"));
    }

    /** Installs an app that views files of the type, as a device has one. */
    static void installViewer(String mimeType) throws Exception {
        // Implicit view intents resolve only to filters in the default category that accept the
        // type.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(mimeType);
        // The activity must be known before a filter can be added to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    static byte[] read(Uri uri) throws Exception {
        // try-with-resources closes the stream even when the read fails.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    static File storageFolder(String category) {
        // The folder where saved PDFs for a category are looked for.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/ScannedDocs/" + category);
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
