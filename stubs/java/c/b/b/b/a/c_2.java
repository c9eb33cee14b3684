// Stand-in for the ads SDK's AdRequest (shrunk name c) and its builder.
package c.b.b.b.a;

public class c_2 {
    public c_2(a_2 builder, Object extras) {
    }

    public static class a_2 {
    }
}
