// Stand-in for the Play services Task base class (shrunk library name i).
package c.b.b.b.m;

public abstract class i<T> {
}
