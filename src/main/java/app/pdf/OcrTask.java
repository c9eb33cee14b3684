/*
 * Runnable built from an OCR worker; running it changes nothing.
 */
package app.pdf;

import com.solbevo.A1docscanner.FetchTextActivity;

public class OcrTask implements Runnable {


    public OcrTask(FetchTextActivity.OcrWorker ocrWorker) {

    }

    @Override
    public void run() {
    }
}
