// Stand-in for a log event (shrunk library name f6).
package c.b.b.b.i.i;

public final class f6 {
    public final i4 imageInfo;

    public f6(n4 builder) {
        this.imageInfo = builder.c;
    }
}
