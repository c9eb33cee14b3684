// Stand-in for the logged image format enum (shrunk library name d4).
package c.b.b.b.i.i;

public enum d4 {
    BITMAP
}
