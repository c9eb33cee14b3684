// Stand-in for the lifecycle library's factory that is told when a stored model is reused
// (shrunk name b0).
package b.o;

public interface b0 {
    void b(w model);
}
