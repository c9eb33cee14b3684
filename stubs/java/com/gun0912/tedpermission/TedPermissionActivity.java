// Stand-in for TedPermission's request screen: asks the system for the permissions of its
// "permissions" extra that are not granted yet, then tells the newest listener of B which were
// denied, or that all were granted.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c.c.a.a_2;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TedPermissionActivity extends Activity {

    public static final int REQUEST_PERMISSIONS = 10;

    /** Listeners waiting for an answer, newest first. */
    public static Deque<a_2> B;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = notGranted(getIntent().getStringArrayExtra("permissions"));
        if (missing.isEmpty()) {
            answer(missing);
        } else {
            // Only the system prompt is shown, with none of the rationale or denied-message
            // dialogs TedPermission can show.
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        answer(notGranted(permissions));
    }

    private List<String> notGranted(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void answer(List<String> denied) {
        a_2 listener = B == null ? null : B.poll();
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.a();
            } else {
                listener.b(denied);
            }
        }
        finish();
    }
}
