/*
 * Checks the home screen: saved documents listed newest first with their categories, the empty
 * view when nothing is saved, and the toast naming the permissions a user denies.
 */
package com.solbevo.A1docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeTest extends AppTestBase {

    @Test
    public void listsSavedDocumentsNewestFirst() throws Exception {
        MainActivity activity = startMain();
        insert(activity.viewModel, "Lease", "Personal", "Personal/a.pdf");
        insert(activity.viewModel, "Invoice", "Work", "Work/b.pdf");

        ViewGroup list = activity.findViewById(R.id.rw);
        // Invoice was inserted last, so it heads the list, and its row shows its category, Work.
        assertEquals(Arrays.asList("Invoice", "Lease"), rowNames(list));
        assertEquals("Work", ((TextView) list.getChildAt(0).findViewById(R.id.documentCategory)).getText().toString());
        assertFalse(shown(activity.findViewById(R.id.empty_list)));
    }

    @Test
    public void showsTheEmptyViewWithoutDocuments() throws Exception {
        MainActivity activity = startMain();
        assertTrue(shown(activity.findViewById(R.id.empty_list)));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rw)).getChildCount());
    }

    @Test
    public void deniedPermissionsAreNamedInAToast() throws Exception {
        startMain();
        // Starting the home screen asks for permissions through the library's request screen,
        // started from the application.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        // Granting camera and internet first leaves the two storage permissions to be asked, which
        // is why two results are passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);

        TedPermissionActivity permissions = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        // Answers the request as if the user denied both permissions, in the order they were
        // asked.
        permissions.onRequestPermissionsResult(TedPermissionActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // The toast puts the denied names on a second line, in list form, and the request screen
        // then closes.
        assertEquals("Permission Denied\n[android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]",
                ShadowToast.getTextOfLatestToast());
        assertTrue(permissions.isFinishing());
    }
}
