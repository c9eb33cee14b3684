/*
 * Its d(Exception) hides the given progress bar, keeping its layout space, and does not read the
 * exception.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

public final class FailureListener implements c.b.b.b.m.e_2 {
    public final ProgressBar progressBar;

    public FailureListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void d(Exception e) {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
