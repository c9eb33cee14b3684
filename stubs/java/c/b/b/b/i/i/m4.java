// Stand-in for the logged event type enum (shrunk library name m4).
package c.b.b.b.i.i;

public enum m4 {
    INPUT_IMAGE_CONSTRUCTION
}
