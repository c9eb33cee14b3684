/*
 * Static helpers for a document-scanning app. They request runtime permissions through
 * TedPermission, run ML Kit text recognition on a bitmap, ask the user for a file name and
 * category, and read, create, clear and write folders and PNG files. The storage methods share one
 * base-path rule: on API 29 and up they resolve under the Pictures folder of external storage, or
 * go through MediaStore for the PNG saves. Below that they use a caller-given category folder or
 * the app-specific external directory. Recognition runs asynchronously, and its results are handed
 * to listeners attached to the task.
 */
package app.scan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import c.b.b.b.i.i.c6;
import c.b.b.b.i.i.d4;
import c.b.b.b.i.i.e6;
import c.b.b.b.i.i.f6;
import c.b.b.b.i.i.g4;
import c.b.b.b.i.i.h4;
import c.b.b.b.i.i.i4;
import c.b.b.b.i.i.m4;
import c.b.b.b.i.i.n4;
import c.b.b.b.i.i.n6;
import c.b.b.b.i.i.o6;
import c.b.b.b.i.i.x5;
import c.b.b.b.i.j.d9;
import c.b.b.b.m.f0;
import c.b.d.b.b.c.j;
import app.ui.CancelListener;
import app.ui.FailureListener;
import app.ui.FileAgeComparator;
import app.ui.PermissionListener;
import app.ui.SaveCallback;
import app.ui.SaveListener;
import app.ui.StreamWriter;
import app.ui.SuccessListener;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.solbevo.A1docscanner.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

final public class ScanFileUtils {

    /**
     * Does nothing below API 23. From API 23 it launches TedPermissionActivity with the four
     * permissions and the dialog settings as extras, then marks each permission as already
     * requested in shared preferences.
     */
    public static void requestCameraPermissions(Activity activity) {
        Context context = activity.getApplicationContext();

        String denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        String packageName = context.getPackageName();

        boolean setGotoSettingButton = true;
        String closeName = context.getString(R.string.tedpermission_close);
        String confirmName = context.getString(R.string.tedpermission_confirm);

        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        PermissionListener permissionListener = new PermissionListener(activity);

         String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET

            };

        if (c.b.b.c.a_2.r(permissions)) { // no permissions given
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        // Runtime permissions exist only from API 23, so older devices get no dialog and no
        // preference writes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(context, TedPermissionActivity.class);
            intent.putExtra("permissions", permissions);
            intent.putExtra("rationale_title", (CharSequence) null);

            intent.putExtra("rationale_message", (CharSequence) null);

            intent.putExtra("deny_title", (CharSequence) null);

            intent.putExtra("deny_message", denyMessage);

            intent.putExtra("package_name", packageName);

            intent.putExtra("setting_button", setGotoSettingButton);

            intent.putExtra("denied_dialog_close_text", closeName);

            intent.putExtra("rationale_confirm_text", confirmName);

            intent.putExtra("setting_button_text", (CharSequence) null);

            intent.putExtra("screen_orientation", screenOrientation);

            // The intent is started from the application context, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

            // The listener deque is static and is created on first use. The listener is pushed
            // before startActivity, so it is already in the deque when the new activity is
            // launched.
            if (TedPermissionActivity.B == null) {
                TedPermissionActivity.B = new ArrayDeque<>();
            }

            TedPermissionActivity.B.push(permissionListener);
            context.startActivity(intent);


            // Runs right after startActivity returns, not after the user answers. For CAMERA the
            // key written is "IS_FIRST_REQUEST_android.permission.CAMERA", set to false.
            for (String requestPermission : permissions) {
                context.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_REQUEST_" + requestPermission, false).apply();
            }

        }



    }

    /**
     * Builds an input image, records a throttled construction metric, then starts recognition on a
     * new TextRecognizerImpl and attaches the listeners. The value returned is read straight from
     * the task once those steps finish.
     */
    public static String recognizeText(Bitmap currentBitmap, TextView scanTextView, ProgressBar progressBar, Button shareButton) throws InterruptedException { // returns the text if recognition has already completed
        // Start of the elapsed time stored in the metric; it covers image construction and the
        // logger lookup.
        long startTimeMs = SystemClock.elapsedRealtime();

        c.b.d.b.a.a_2 inputImage = new c.b.d.b.a.a_2(currentBitmap, 90);



        int height = currentBitmap.getHeight();
        int width = currentBitmap.getWidth();
        int byteCount = currentBitmap.getAllocationByteCount();
        e6 visionLogger;
        // The lock on o6.class makes the null check and the creation of o6.a a single step, so
        // concurrent callers share one instance.
        synchronized (o6.class) {
            boolean enableClearcut = o6.b.contains("vision-common");
            x5 loggingOptions = new x5("vision-common", enableClearcut, true, c.b.b.a.d_2.VERY_LOW, 0);
            if (o6.a == null) {
                o6.a = new n6();
            }
            visionLogger = (e6) o6.a.b(loggingOptions);
        }

        // Build the InputImageConstructionEvent metric for monitoring

            long elapsedTime = SystemClock.elapsedRealtime() - startTimeMs;

            m4 eventType = m4.INPUT_IMAGE_CONSTRUCTION;
            Objects.requireNonNull(visionLogger);
            long elapsedRealtime = SystemClock.elapsedRealtime();

        // log at most once every 30 seconds per event type
        if (visionLogger.h.get(eventType) == null || elapsedRealtime - visionLogger.h.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
            // Throttle example: with a last entry at 10000 ms and now at 35000 ms, the gap of
            // 25000 is not over 30000, so nothing is logged. At 45000 the gap of 35000 passes, and
            // this entry is refreshed before the event is built.
            visionLogger.h.put(eventType, elapsedRealtime);

            g4 imageInfoBuilder= new g4();
            imageInfoBuilder.c = d4.BITMAP;
            imageInfoBuilder.b = h4.BITMAP;
            // Masking with Integer.MAX_VALUE clears the sign bit: non-negative values pass
            // unchanged, while -1 would become 2147483647. The long elapsed time is masked the
            // same way with Long.MAX_VALUE.
            imageInfoBuilder.d = byteCount & Integer.MAX_VALUE;
            imageInfoBuilder.f = height & Integer.MAX_VALUE;
            imageInfoBuilder.e = width & Integer.MAX_VALUE;
            imageInfoBuilder.a = elapsedTime & Long.MAX_VALUE;
            // Records the same 90 that was passed to the input image.
            imageInfoBuilder.g = 90 & Integer.MAX_VALUE;
            i4 imageInfo = new i4(imageInfoBuilder);

            n4  eventBuilder  =new n4();
            eventBuilder.c=imageInfo;

            f6 logEvent = new f6(eventBuilder);

            c6 logTask = new c6(visionLogger,logEvent, eventType);

            // The log event is not sent inline; c6 is handed to post instead.
            c.b.d.a.d.g.a().a.post(logTask);

        }




        // A fresh TextRecognizerImpl is built on every call from the component looked up by
        // j.class.
        j recognizerComponent = c.b.d.a.d.h.c().a(j.class);
        Objects.requireNonNull(recognizerComponent);

        TextRecognizerImpl textRecognizerImpl =new TextRecognizerImpl(recognizerComponent.a,
               recognizerComponent.b.a.get(),
               d9.a("play-services-mlkit-text-recognition"));

        c.b.b.b.m.i task;

        // Chooses the task under the recognizer's lock. A set b flag gives a failed task with code
        // 14. An image whose b or c is under 32 (for example 31 by 640) gives code 3. Otherwise
        // the work is scheduled with an f_2 holding the recognizer and the image.
        synchronized ( textRecognizerImpl) {
            c.b.b.b.c.a_2.k(inputImage, "InputImage can not be null");
            if ( textRecognizerImpl.b.get()) {
                task  = c.b.b.b.c.a_2.C(new c.b.d.a.a_2("This detector is already closed!", 14));
            } else if (inputImage.b < 32 || inputImage.c < 32) {
                task  = c.b.b.b.c.a_2.C(new c.b.d.a.a_2("InputImage width and height should be at least 32!", 3));
            } else {
                task = textRecognizerImpl.c_4.a(textRecognizerImpl.e, new c.b.d.b.a.b.f_2(textRecognizerImpl, inputImage), textRecognizerImpl.d.a);
            }
        }

        // The success listener gets the text view, progress bar and share button; the failure
        // listener gets only the progress bar.
        SuccessListener successTextListener = new SuccessListener(scanTextView, progressBar, shareButton);


        f0 task2 = (f0) task;
        task2.c(c.b.b.b.m.k.a, successTextListener);
        task2.b(c.b.b.b.m.k.a, new FailureListener(progressBar));

         // Reads the result's b field only when k() is true immediately after the listeners are
         // registered; otherwise the caller gets null.
         if(task2.k()){
             return ((c.b.d.b.b.a_2) task2.h()).b;
         }
         else{

             return null;
         }


    }


    /**
     * Shows a dialog with a name field and a category spinner; the chosen values reach callback
     * only through SaveListener when Save is pressed.
     */
    public static void showFileInputDialog(Context context,String fName,String fCat,SaveCallback callback) { //call when saving
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.file_input_dialog_box, null);

       AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(dialogView);

        final EditText userFileInput = dialogView.findViewById(R.id.userInputDialog);
        // A null name leaves the field empty.
        if (fName != null){
            userFileInput.setText(fName);

        }

        final Spinner fileCategorySpinner = dialogView.findViewById(R.id.userInputCategory);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.category_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        fileCategorySpinner.setAdapter(adapter);

        // Preselection matches exact strings against category_array. With no match the spinner
        // keeps its first item, and if a name occurs twice the later index wins because the loop
        // does not stop.
        if(fCat != null){
            String [] categoryList = dialogView.getResources().getStringArray(R.array.category_array);
            // preselect the given category
            for(int i = 0; i < categoryList.length ; i++){
                if(fCat.equals(categoryList[i])){
                    fileCategorySpinner.setSelection(i);
                }
            }
        }


        // Being non-cancelable, the dialog ignores back presses and outside taps, so only Save or
        // Cancel close it.
        builder.setCancelable(false)
                .setPositiveButton("Save",  new SaveListener(callback,userFileInput, fileCategorySpinner) )
                .setNegativeButton("Cancel", new CancelListener());


        AlertDialog alertDialog = builder.create();

        alertDialog.show();




    }

    /**
     * Deletes the entries directly inside folderName. On API 29 and up categoryFolder is ignored
     * and the base is Pictures on external storage.
     */
    public static void clearDirectory (String folderName, String categoryFolder) {
        File directory;
        File targetDirectory;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            directory = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES);
        }
        else{
            directory = new File(categoryFolder);
        }
        targetDirectory = new File(directory, folderName);
        // File.listFiles returns null when the folder is missing or is not a directory, and then
        // nothing is deleted. File.delete removes only files and empty subfolders, so a non-empty
        // subfolder stays.
        if(targetDirectory.listFiles() != null) {
            // getting all the files in a directory
            File[] fileArray = targetDirectory.listFiles();
            for(File file: fileArray) {
                file.delete();
            }
        }
    }

    /**
     * Returns the entries of folder under the same base rule as clearDirectory, or an empty list
     * when the folder cannot be listed.
     */
    public static List<File> listFiles(String folder, String categoryFolder) {
        List<File> allFiles= new ArrayList<>();
        File directory;
        File targetDirectory;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            directory = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_PICTURES);
        }
        else{
            directory = new File(categoryFolder);
        }
        targetDirectory = new File(directory, folder);
        Log.i("marlow targetDirectory", targetDirectory.getAbsolutePath());

        if(targetDirectory.listFiles() != null) {
            // getting all the files in a directory
            File[] fileArray = targetDirectory.listFiles();

            // add files from fileArray to allFiles
            for(File file: fileArray) {
                allFiles.add(file);
            }
        }

        // List.sort needs API 24; below that the order is whatever File.listFiles returned, which
        // is unspecified.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            allFiles.sort(new FileAgeComparator());
        }

        return allFiles;
    }

    /**
     * Writes the bitmap as a PNG named TMP_STG_ plus a dd-MM-yyyy_HH-mm-ss stamp, so two calls
     * within the same second build the same name.
     */
    public static Uri saveTempBitmap(Context context, Bitmap bitmap) throws IOException {
        String format = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // HH is the 24-hour clock, so two saves twelve hours apart get different names.
            format = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date());
        }
        else{
            Date dt = new Date();
            format = new java.text.SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(
                    dt).replaceAll("\\s", "");

            Log.i("texttSimpleDateFormat", format);
        }
        String pngName = "TMP_STG_";
        String pngFullName = pngName+format+".png";
        Uri uri = null;
        OutputStream outputStream = null;
        String path = context.getString(R.string.base_scantmp_path);
        // On API 29 and up the image row is inserted into MediaStore under Pictures/path and
        // written through that content Uri. The Uri returned, however, is a plain path string
        // built from external storage, Pictures, path and the file name, with no separator added
        // between path and name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, pngFullName );
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + path);

            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Log.i("marlow : ", uri.getPath());
            outputStream = context.getContentResolver().openOutputStream(uri);

            uri =Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/" + path + pngFullName);

        }
        else{

            // Below API 29 the file goes into the path folder inside the app-specific external
            // directory. That folder must already exist, or FileOutputStream throws
            // FileNotFoundException.
            String localpath =context.getExternalFilesDir(null).getAbsolutePath();
            File file = new File(localpath+"/"+path, pngFullName);
            Log.i("getUri", file.getAbsolutePath());
            outputStream = new FileOutputStream(file);
            uri =  Uri.parse(file.getAbsolutePath());
        }

        // PNG is lossless, so compress ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
        Log.i("getUri", uri.getPath());
        return uri;
    }

    /**
     * Creates a single folder level with mkdir, so the base directory must already exist. An
     * existing entry of that name, file or folder, is left alone and only logged.
     */
    public static void createDirectory(String newFolder, String categoryFolder) {
        Log.i("started mkdir created", newFolder);
        File directory, targetDirectory;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            directory = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_PICTURES);
        }
        else{
            directory = new File(categoryFolder);
        }
        targetDirectory = new File(directory, newFolder);

        if (!targetDirectory.exists()) {
            targetDirectory.mkdir();
            Log.i("mkdir created", targetDirectory.getAbsolutePath());
        } else {
            Log.i("mkdir not created", targetDirectory.getAbsolutePath());
        }
    }

    /**
     * ORs the light-navigation flag into the current flags, so the other system UI flags on decor
     * are kept, then sets a near-white navigation bar colour. Below API 23 nothing changes.
     */
    public static void setLightNavigationBar(View decor, Activity activity){
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //dark icons on the navigation bar
            flags = decor.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decor.setSystemUiVisibility(flags);

            //for the bottom navigation bar
            activity.getWindow().setNavigationBarColor(Color.parseColor("#FAFAFA"));


        }
    }

    /**
     * Saves under the given name. On API 29 and up it goes through MediaStore into
     * Pictures/folder. Below that it writes into the app-specific external directory.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String folder, String fileName) throws FileNotFoundException {
        OutputStream outputStream = null;
        String localpath =context.getExternalFilesDir(null).getAbsolutePath();
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);

            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The stream is opened on the Uri just inserted, so the PNG lands in the MediaStore
            // entry named fileName under Pictures/folder.
            outputStream = context.getContentResolver().openOutputStream(uri);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        }
        else {

            // folder must already exist under the app-specific directory; otherwise the
            // FileOutputStream constructor throws FileNotFoundException, which reaches the caller.
            File file = new File(localpath+"/"+folder, fileName);//creates a new file to a desired directory and of a desired name.

            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }


        // Errors while closing are printed and swallowed, so the caller only sees failures from
        // opening the stream.
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }



    }

    /**
     * Writes to directory/targetPath through the caller's StreamWriter. The parent folders must
     * already exist, and any existing file there is overwritten.
     */
    public static void writeFile(String folder, String fileName, StreamWriter streamWriter, String categoryFolder) throws IOException {
        File directory,targetFile;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            directory = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES);
        }
        else{
            directory = new File(categoryFolder);
        }
        // folder and fileName are joined without a separator, so "Docs/" and "a.pdf" give
        // Docs/a.pdf under the base, while "Docs" would give Docsa.pdf.
        String targetPath = folder + fileName;
        targetFile = new File(directory, targetPath);
        // Try-with-resources closes the stream even if the writer throws. flush runs only when the
        // write succeeds, and an IOException from the writer reaches the caller.
        try (FileOutputStream fos = new FileOutputStream(targetFile)) {
            streamWriter.write(fos);
            fos.flush();
        }
    }

}
