// Stands in for the device's native PDF renderer behind android.graphics.pdf.PdfDocument:
// each page is drawn into a white bitmap and written out as a page image through PDFBox.
package app.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final Map<Long, List<Bitmap>> pages = new HashMap<>();
    private static final Map<Long, Bitmap> current = new HashMap<>();
    private static long nextId = 1;

    @Implementation
    protected long nativeCreateDocument() {
        long id = nextId++;
        pages.put(id, new ArrayList<>());
        return id;
    }

    @Implementation
    protected static long nativeStartPage(long doc, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        current.put(doc, bitmap);
        try {
            Method initRaster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
            initRaster.setAccessible(true);
            return (long) initRaster.invoke(null, bitmap.getNativeInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Implementation
    protected void nativeFinishPage(long doc) {
        pages.get(doc).add(current.remove(doc));
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (Bitmap bitmap : pages.get(doc)) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, w, h, pixels, 0, w);
                // Each page becomes one lossless image, so text and vector drawing are not kept as
                // the device's renderer keeps them.
                PDPage page = new PDPage(new PDRectangle(w, h));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, w, h);
                }
            }
            pdf.save(out);
        }
    }

    @Implementation
    protected void nativeClose(long doc) {
        pages.remove(doc);
        current.remove(doc);
    }
}
