/*
 * Turns the staged scan pages plus one captured bitmap into a PDF and records it. onSave fills a
 * PdfBuilder from the staging directory, appends the bitmap, writes the file under
 * folder/category, empties staging, then queues a Document insert on the view model's executor.
 * The finally block closes the document and recycles the bitmap on every exit, so an instance
 * serves a single save.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.util.Log;

import app.data.Document;
import app.data.DocumentViewModel;
import app.data.InsertRunnable;
import app.scan.ScanFileUtils;
import app.ui.PdfBuilder;
import app.ui.SaveCallback;
import app.ui.StreamWriter;

import com.solbevo.A1docscanner.MainActivity;
import com.solbevo.A1docscanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class PdfSaver implements SaveCallback {

    public final MainActivity activity;
    public final Bitmap bitmap;
    public final String prefix;
    public final String folder;

    public PdfSaver(MainActivity activity, Bitmap bitmap, String prefix, String folder) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.prefix = prefix;
        this.folder = folder;
    }

    @Override
    public void onSave(String itemName, String category) {
        // Only a zero-length name is replaced; a name of spaces is kept, and a null one throws
        // here.
        boolean emptyName = itemName.equalsIgnoreCase("");
        PdfBuilder pdfBuilder = new PdfBuilder();
        try {
            if (emptyName) {
                itemName = "noname";
            }
            String baseStage = activity.getApplicationContext().getString(R.string.base_staging_path);
            // Staged files become the first pages; the bitmap added below becomes the last page.
            List<File> files = ScanFileUtils.listFiles(baseStage, activity.externalDir);
            for (File file : files) {
                pdfBuilder.addFile(file);
            }


            pdfBuilder.addBitmap(bitmap);
            // Keeps only ASCII letters, digits and whitespace: "Receipt #4!" gives "prefix-Receipt
            // 4.pdf", and an all-symbol name gives "prefix-.pdf".
            String cleanName = itemName.replaceAll("[^a-zA-Z0-9\\s]", "");
            String fileName = prefix + "-" + cleanName + ".pdf";
            Log.i("save click: itemName ", fileName);
            String directory = folder + category;
            ScanFileUtils.createDirectory(directory, activity.externalDir);
            ScanFileUtils.writeFile(folder + "/" + category + "/", fileName,new StreamWriter() {
                @Override
                public void write(FileOutputStream fileOutputStream) throws IOException {
                    pdfBuilder.document.writeTo(fileOutputStream);
                }
            },activity.externalDir);
            activity.adapter.notifyDataSetChanged();
            // Reached only after a successful write, so an IOException leaves the staged pages for
            // another try.
            ScanFileUtils.clearDirectory(baseStage, activity.externalDir);
            String modifiedDate=null;
            // android.icu.text.SimpleDateFormat needs API 24; older devices use java.text with the
            // same pattern, which uses 12-hour hours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                modifiedDate= new SimpleDateFormat("dd-MM-yyyy_hh-mm-ss").format(new Date());
            }
            else {
                Date date = new Date();
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy_hh-mm-ss");
                String stringDate = sdf.format(date);
                modifiedDate=stringDate.replaceAll("\\s","");
            }
            Document doc = new Document();
            // The record keeps the uncleaned name, while path holds the cleaned file name relative
            // to folder.
            doc.name = itemName;
            doc.category = category;
            doc.path = category+ "/"+fileName;
            doc.scanned = modifiedDate;
            doc.pageCount = pdfBuilder.document.getPages().size();
            DocumentViewModel vm = activity.viewModel;
            // The insert runs on the executor, so it may finish after onSave returns.
            vm.executor.execute(new InsertRunnable(vm, doc));
            System.gc();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; the caller must not use the bitmap afterwards.
            pdfBuilder.document.close();
            bitmap.recycle();
        }
    }
}
