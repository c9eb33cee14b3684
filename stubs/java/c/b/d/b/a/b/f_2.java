// Stand-in for the callable that runs a text recognizer on one image (shrunk library name f).
package c.b.d.b.a.b;

import c.b.d.b.b.a_2;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import java.util.concurrent.Callable;

public final class f_2 implements Callable<a_2> {
    private final TextRecognizerImpl recognizer;
    private final c.b.d.b.a.a_2 image;

    public f_2(TextRecognizerImpl recognizer, c.b.d.b.a.a_2 image) {
        this.recognizer = recognizer;
        this.image = image;
    }

    @Override
    public a_2 call() throws Exception {
        return recognizer.c_4.run(image);
    }
}
