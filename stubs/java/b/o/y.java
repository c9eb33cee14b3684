// Stand-in for the lifecycle library's ViewModelProvider.Factory (shrunk name y).
package b.o;

public interface y {
    <T extends w> T a(Class<T> modelClass);
}
