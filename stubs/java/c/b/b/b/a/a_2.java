// Stand-in for the ads SDK's AdListener (shrunk name a): each event is ignored unless overridden.
package c.b.b.b.a;

public abstract class a_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void b(int errorCode) {
    }

    /** The user left the app. */
    public void d() {
    }

    /** The ad was shown (impression). */
    public void e() {
    }

    /** The ad opened an overlay. */
    public void f() {
    }

    /** The ad was clicked. */
    public void i() {
    }
}
