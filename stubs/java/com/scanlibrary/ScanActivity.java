// Stand-in for the scanner library's camera screen. The camera is a device, so this screen takes
// a plain white page: it saves the page with ScanFileUtils.saveTempBitmap and returns its path as
// "scannedResult", with "scanMore" as the user picks between "Done" and "Scan more".
package com.scanlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import app.scan.ScanFileUtils;

import java.io.IOException;

public class ScanActivity extends Activity {

    public Button doneButton;
    public Button scanMoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> returnPage(false));
        scanMoreButton = new Button(this);
        scanMoreButton.setText("Scan more");
        scanMoreButton.setOnClickListener(v -> returnPage(true));
        layout.addView(doneButton);
        layout.addView(scanMoreButton);
        setContentView(layout);
    }

    private void returnPage(boolean scanMore) {
        // This is always the same blank white 425 by 550 page, never a camera picture as in the
        // library.
        Bitmap page = Bitmap.createBitmap(425, 550, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try {
            Uri uri = ScanFileUtils.saveTempBitmap(this, page);
            setResult(RESULT_OK, new Intent().putExtra("scannedResult", uri.getPath()).putExtra("scanMore", scanMore));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
