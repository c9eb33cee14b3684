/*
 * b(List) shows a short toast of the list's toString after a fixed prefix, such as "Permission
 * Denied\n[android.permission.CAMERA]"; a() does nothing.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import java.util.List;

public final class PermissionListener implements c.c.a.a_2 {
    public final Activity activity;

    public PermissionListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(List<String> list) {
        Toast.makeText(activity, "Permission Denied\n" + list.toString(), Toast.LENGTH_SHORT).show();
    }
}
