// Stand-in for the ML Kit recognised text (shrunk library name a).
package c.b.d.b.b;

public final class a_2 {
    /** The recognised text. */
    public final String b;

    public a_2(String text) {
        this.b = text;
    }
}
