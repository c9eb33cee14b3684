// Stand-in for the log event builder (shrunk library name n4).
package c.b.b.b.i.i;

public final class n4 {
    /** Image info of the event. */
    public i4 c;
}
