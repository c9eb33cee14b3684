// Stand-in for Firebase Analytics: events are logged locally and sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs the event with its parameters. */
    public void logEvent(String name, Bundle params) {
        // Logcat only. Unlike Firebase, nothing is uploaded.
        Log.i("FirebaseAnalytics", "Logging event: " + name + " " + params);
    }
}
