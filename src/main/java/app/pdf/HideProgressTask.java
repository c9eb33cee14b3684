/*
 * Runnable that hides the OCR worker activity's extracting-progress view by setting it to GONE;
 * run it on the UI thread.
 */
package app.pdf;

import android.view.View;

import com.solbevo.A1docscanner.FetchTextActivity;

public class HideProgressTask implements Runnable{
    public final FetchTextActivity.OcrWorker ocrWorker;

    public HideProgressTask(FetchTextActivity.OcrWorker ocrWorker) {
        this.ocrWorker = ocrWorker;
    }

    @Override
    public void run() {
        ocrWorker.ocrActivity.extractingProgress.setVisibility(View.GONE);
    }
}
