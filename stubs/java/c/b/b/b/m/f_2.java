// Stand-in for the Task success listener interface (shrunk library name f).
package c.b.b.b.m;

public interface f_2<T> {
    void b(T result);
}
