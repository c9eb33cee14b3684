package com.solbevo.A1docscanner;

import android.os.Bundle;

import b.b.c.j;

/**
 * The settings screen; the app has no preferences yet.
 */
public class SettingsActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title is set; there is no layout to show.
        setTitle(R.string.settings_title);
    }
}
