// Stand-in for the logged image source enum (shrunk library name h4).
package c.b.b.b.i.i;

public enum h4 {
    BITMAP
}
