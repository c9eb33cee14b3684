/*
 * Checks text recognition on a picture picked from the gallery. The helper draws the lines into a
 * picture, picks it through the home screen's gallery item and opens the text screen from the
 * intent the home screen starts; the tests then check the text, the progress view and the share
 * button.
 */
package com.solbevo.A1docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;

import app.host.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class FetchTextTest extends AppTestBase {

    /** Picks a picture of the given lines from the gallery and opens the text screen it leads to. */
    static FetchTextActivity pickPicture(int width, int height, String... lines) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(48);
        for (int i = 0; i < lines.length; i++) {
            // Default black text at size 48, with baselines 70 pixels apart starting at y=70, so
            // two lines sit at 70 and 140 and fit in the 180-pixel-high picture used below.
            new Canvas(picture).drawText(lines[i], 20, 70 + 70 * i, paint);
        }
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity main = startMain();
        clickMenu(main, R.id.gotogallery);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Clears activities started on the application so far, so only those started after the
        // pick remain.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(MediaStoreProvider.add(file)));

        Intent fetchText = shadowOf(main).getNextStartedActivity();
        FetchTextActivity activity = Robolectric.buildActivity(FetchTextActivity.class, fetchText).setup().get();
        // Both loopers are drained, the main one last, before the screen's state is read.
        shadowOf(c.b.d.a.d.g.a().a.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theRecognisedTextIsShownAndShared() throws Exception {
        FetchTextActivity activity = pickPicture(600, 180, "Invoice 2024", "total 315");
        assertEquals("Invoice 2024\ntotal 315", activity.ocrText.getText().toString());
        assertFalse(shown(activity.extractingProgress));

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Invoice 2024\ntotal 315", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPictureUnder32PixelsFails() throws Exception {
        // Only 31 pixels wide, one under the limit the test name gives, and with no lines drawn;
        // the failure leaves progress and share hidden and the text at its waiting message.
        FetchTextActivity activity = pickPicture(31, 100);
        assertFalse(shown(activity.extractingProgress));
        assertFalse(shown(activity.shareButton));
        assertEquals(activity.getString(R.string.ocr_waiting_text), activity.ocrText.getText().toString());
    }
}
