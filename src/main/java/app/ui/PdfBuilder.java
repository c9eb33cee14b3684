package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.IOException;

/**
 * Builds a PDF one page per image: each page is the size of its image, with the image drawn on it.
 */
public class PdfBuilder {

    public final PdfDocument document = new PdfDocument();

    public void addFile(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // decodeFile gives null for a file it cannot decode, which becomes an IOException here.
        if (bitmap == null) {
            throw new IOException("Not an image: " + file);
        }
        addBitmap(bitmap);
        // Recycled only after the page is drawn. addBitmap itself leaves the caller's bitmap
        // alone.
        bitmap.recycle();
    }

    public void addBitmap(Bitmap bitmap) {
        // Pages are numbered from 1 and the new page is one past those finished, so the third
        // image becomes page 3.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(),
                bitmap.getHeight(), document.getPages().size() + 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
    }
}
