// Stand-in for a collection helper of the shrunk build (shrunk name a).
package c.b.b.c;

public final class a_2 {
    /** True when the array is null or empty. */
    public static boolean r(Object[] array) {
        return array == null || array.length == 0;
    }
}
