package app.pdf;

import com.solbevo.A1docscanner.OCRActivity;

/**
 * The constructor ignores its worker and run does nothing.
 */
public class OcrTask implements Runnable {


    public OcrTask(OCRActivity.OcrWorker ocrWorker) {

    }

    @Override
    public void run() {
    }
}
