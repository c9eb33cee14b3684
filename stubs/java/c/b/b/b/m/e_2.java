// Stand-in for the Task failure listener interface (shrunk library name e).
package c.b.b.b.m;

public interface e_2 {
    void d(Exception e);
}
