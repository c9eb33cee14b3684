/*
 * Builds a PDF from the staged files alone, names it after the given text, writes it under
 * folder/category, empties staging and queues a Document insert on the view model's executor.
 * Unlike the bitmap saver, it adds no page of its own and has no image to release.
 */
package app.pdf;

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

public class TextPdfSaver implements SaveCallback {

    public final MainActivity activity;
    public final String prefix;
    public final String folder;

    public TextPdfSaver(MainActivity activity, String prefix, String folder) {
        this.activity = activity;
        this.prefix = prefix;
        this.folder = folder;
    }

    @Override
    public void onSave(String textValue, String category) {
        String itemName = textValue;
        Log.i("textValue", textValue);
        // A zero-length text becomes "noname"; a null text has already failed in the log call
        // above.
        boolean emptyName = itemName.equalsIgnoreCase("");
        PdfBuilder pdfBuilder = new PdfBuilder();
        try {
            if (emptyName) {
                itemName = "noname";
            }
            String  baseStage= activity.getApplicationContext().getString(R.string.base_staging_path);
            // Every page comes from staging, so an empty staging directory yields a PDF with no
            // added pages.
            List<File> files = ScanFileUtils.listFiles(baseStage, activity.externalDir);
            for (File file : files) {
                pdfBuilder.addFile(file);
            }
            // Strips all but ASCII letters, digits and whitespace: "Notes: v2" gives "prefix-Notes
            // v2.pdf".
            String cleanName = itemName.replaceAll("[^a-zA-Z0-9\\s]", "");
            String fileName = prefix + "-" + cleanName + ".pdf";

            // This directory matches the path writeFile uses below.
            ScanFileUtils.createDirectory(folder + "/" + category+"/", activity.externalDir);
            ScanFileUtils.writeFile(folder + "/" + category + "/", fileName, new StreamWriter() {
                @Override
                public void write(FileOutputStream fileOutputStream) throws IOException {
                    pdfBuilder.document.writeTo(fileOutputStream);
                }
            }, activity.externalDir);
            activity.adapter.notifyDataSetChanged();
            // Skipped when writing throws, so the staged files survive a failed save.
            ScanFileUtils.clearDirectory(baseStage, activity.externalDir);
            String modifiedDate=null;
            // Both branches format day-month-year_hour-minute-second with 12-hour hours; the ICU
            // class needs API 24.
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
            doc.name = itemName;
            doc.category = category;
            doc.path = category+ "/"+fileName;
            doc.scanned = modifiedDate;
            // Read before the finally block closes the document.
            doc.pageCount = pdfBuilder.document.getPages().size();
            DocumentViewModel vm = activity.viewModel;
            vm.executor.execute(new InsertRunnable(vm, doc));
            System.gc();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the write succeeded.
            pdfBuilder.document.close();
        }
    }
}
