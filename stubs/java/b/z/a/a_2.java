// Stand-in for the support library's PagerAdapter (shrunk name a).
package b.z.a;

public abstract class a_2 {
    /** The number of pages. */
    public abstract int a();
}
