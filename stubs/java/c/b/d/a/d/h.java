// Stand-in for the ML Kit component registry (shrunk library name h).
package c.b.d.a.d;

import c.b.d.b.b.c.j;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private static h instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private h() {
        components.put(j.class, new j());
    }

    public static synchronized h c() {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** Returns the registered component of this type, or null. */
    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}
