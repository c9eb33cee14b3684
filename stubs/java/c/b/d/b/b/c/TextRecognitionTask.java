// Stand-in for the ML Kit text recognition task; recognises text with Debian's tesseract command.
package c.b.d.b.b.c;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import c.b.b.b.m.f0;
import c.b.b.b.m.i;
import c.b.d.b.b.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TextRecognitionTask {

    /**
     * Runs the callable on the executor; the returned task completes with its result or its
     * exception, or fails without calling it if cancelled is set by then.
     */
    public <T> i<T> a(Executor executor, Callable<T> callable, AtomicBoolean cancelled) {
        f0<T> task = new f0<>();
        executor.execute(() -> {
            if (cancelled.get()) {
                task.setException(new CancellationException("Recognition was cancelled"));
                return;
            }
            T value;
            try {
                value = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    /** Rotates the image by its rotation, then reads its text with tesseract. */
    public a_2 run(c.b.d.b.a.a_2 image) throws IOException, InterruptedException {
        Bitmap bitmap = image.a;
        if (image.d % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.d);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Could not write " + png);
                }
            }
            // This needs a tesseract binary on the PATH, or start() throws IOException, whereas ML
            // Kit needs no outside program.
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text;
            try (InputStream in = process.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new IOException("tesseract exited with code " + exitCode);
            }
            return new a_2(text.trim());
        } finally {
            png.delete();
        }
    }
}
