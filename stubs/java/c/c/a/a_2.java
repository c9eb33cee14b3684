// Stand-in for TedPermission's PermissionListener (shrunk name a).
package c.c.a;

import java.util.List;

public interface a_2 {
    /** All the permissions were granted. */
    void a();

    /** Some were denied: these. */
    void b(List<String> deniedPermissions);
}
