/*
 * Screen that reads text from an image file. onCreate decodes the bitmap at the file_path extra
 * and hands it, with the text field, progress bar and share button, to
 * ScanFileUtils.recognizeText. The screen starts with a waiting message, a visible progress bar
 * and a share button that is GONE; any later change to them comes through that call. The share
 * button sends whatever the field holds at click time as plain text.
 */
package com.solbevo.A1docscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import b.b.c.j;

import app.scan.ScanFileUtils;

public class FetchTextActivity extends j {

    public EditText ocrText;
    public Button shareButton;
    public ProgressBar extractingProgress;

    /** The recognition work of this screen, as HideProgressTask and OcrTask know it. */
    public class OcrWorker {
        /**
         * Lets the inner worker reach the enclosing activity; each OcrWorker keeps that activity
         * reachable while it exists.
         */
        public final FetchTextActivity ocrActivity = FetchTextActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        RelativeLayout rl = findViewById(R.id.rl);
        ScanFileUtils.setLightNavigationBar(rl, this);
        this.ocrText = findViewById(R.id.ocrText);
        this.shareButton = findViewById(R.id.shareBtn);
        this.extractingProgress = findViewById(R.id.extractingProgress);

        this.ocrText.setText(getResources().getString(R.string.ocr_waiting_text));
        setTitle(getResources().getString(R.string.ocr_title));
        extractingProgress.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the button takes no layout space until it is shown.
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so text changed in the field after recognition is what gets
                // shared.
                final String shareText = ocrText.getText().toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                // createChooser shows the app picker each time instead of going straight to a
                // remembered default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                startActivity(shareIntent);
            }
        });
        // The intent must carry a file_path extra; decodeFile returns null for a file it cannot
        // decode, and that null goes on to recognizeText as it is.
        String path = getIntent().getExtras().getString("file_path");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // On InterruptedException onCreate only prints the trace and returns; nothing here hides
        // the progress bar or shows the share button.
        try {
            ScanFileUtils.recognizeText(bitmap, this.ocrText, this.extractingProgress, this.shareButton);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
