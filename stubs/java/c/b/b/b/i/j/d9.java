// Stand-in for the text recognizer's per-library logger (shrunk library name d9).
package c.b.b.b.i.j;

public final class d9 {
    public final String libraryName;

    private d9(String libraryName) {
        this.libraryName = libraryName;
    }

    public static d9 a(String libraryName) {
        return new d9(libraryName);
    }
}
