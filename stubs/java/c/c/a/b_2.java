// Stand-in for TedPermission's request settings (shrunk name b).
package c.c.a;

public final class b_2 {
    /** The rationale dialog's title; none unless set. */
    public static String a;
}
