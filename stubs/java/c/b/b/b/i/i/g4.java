// Stand-in for the logged image info builder (shrunk library name g4).
package c.b.b.b.i.i;

public final class g4 {
    /** Elapsed time in ms. */
    public long a;
    /** Image source. */
    public h4 b;
    /** Image format. */
    public d4 c;
    /** Byte count. */
    public int d;
    /** Width. */
    public int e;
    /** Height. */
    public int f;
    /** Rotation in degrees. */
    public int g;
}
