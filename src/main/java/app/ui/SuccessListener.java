/*
 * On b(result), logs result.b under the tag Text, puts it in the text view, hides the progress bar
 * with its space kept and reveals the button.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SuccessListener implements c.b.b.b.m.f_2<c.b.d.b.b.a_2> {

    public final TextView textView;
    public final ProgressBar progressBar;
    public final Button button;

    public SuccessListener(TextView textView, ProgressBar progressBar, Button button) {
        this.textView = textView;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public void b(c.b.d.b.b.a_2 result) {
        Log.i("Text", result.b);//result.b gives the detected text
        textView.setText(result.b);
        progressBar.setVisibility(View.INVISIBLE);
        // Showing the button last means it appears only once the text view already holds the
        // result.
        button.setVisibility(View.VISIBLE);
    }
}
