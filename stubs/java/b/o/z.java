// Stand-in for the lifecycle library's keyed view-model factory (shrunk name z).
package b.o;

public interface z extends y {
    <T extends w> T c(String key, Class<T> modelClass);
}
