package app.pdf;

import android.view.View;

import com.solbevo.A1docscanner.OCRActivity;

/**
 * Hides the OCR activity's progress bar; it touches a view, so it has to run on the UI thread.
 */
public class HideProgressTask implements Runnable{
    public final OCRActivity.OcrWorker task;

    public HideProgressTask(OCRActivity.OcrWorker ocrWorker) {
        task = ocrWorker;
    }

    @Override
    public void run() {
        task.ocrActivity.progressBar.setVisibility(View.GONE);
    }
}
