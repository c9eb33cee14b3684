// Stand-in for a string helper of the shrunk build (shrunk name a).
package c.a.a.a;

public final class a_2 {
    /** Joins the two strings. */
    public static String h(String first, String second) {
        return first + second;
    }
}
