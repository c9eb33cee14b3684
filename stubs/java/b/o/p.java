// Stand-in for the lifecycle library's Observer (shrunk name p).
package b.o;

public interface p<T> {
    void a(T value);
}
