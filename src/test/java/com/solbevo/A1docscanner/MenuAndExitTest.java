/*
 * Checks the exit dialog shown on back, whose buttons lead to the home screen or the app's store
 * page, and the options-menu items that share a store link and open settings.
 */
package com.solbevo.A1docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuAndExitTest extends AppTestBase {

    /**
     * Clears earlier started activities so the one returned is the one the pressed button starts,
     * or null if it starts none.
     */
    static Intent answerExitDialog(int button) throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void yesGoesHomeWhenNoAdLoaded() throws Exception {
        // The positive button leads to an ACTION_MAIN intent with CATEGORY_HOME, the device's home
        // screen.
        Intent home = answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void rateUsOpensTheStorePage() throws Exception {
        Intent store = answerExitDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solbevo.A1docscanner", store.getDataString());
    }

    @Test
    public void shareAppSendsTheStoreLinkAndSettingsOpen() throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clearNextStartedActivities();
        clickMenu(main, R.id.shareApp);
        // The started activity is a chooser with the send intent in its EXTRA_INTENT; that
        // intent's text is the slogan, one space, then the store link.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.slogan) + " https://play.google.com/store/apps/details?id=com.solbevo.A1docscanner",
                send.getStringExtra(Intent.EXTRA_TEXT));

        clickMenu(main, R.id.goToPreferences);
        // Settings is opened for a result, so its intent is read from the for-result queue.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(main.getString(R.string.settings_title), settings.getTitle().toString());
    }
}
