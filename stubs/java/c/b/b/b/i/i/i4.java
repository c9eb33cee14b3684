// Stand-in for the logged image info (shrunk library name i4).
package c.b.b.b.i.i;

public final class i4 {
    public final long elapsedMs;
    public final h4 source;
    public final d4 format;
    public final int byteCount;
    public final int width;
    public final int height;
    public final int rotation;

    public i4(g4 builder) {
        this.elapsedMs = builder.a;
        this.source = builder.b;
        this.format = builder.c;
        this.byteCount = builder.d;
        this.width = builder.e;
        this.height = builder.f;
        this.rotation = builder.g;
    }
}
