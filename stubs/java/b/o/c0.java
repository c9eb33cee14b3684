// Stand-in for the lifecycle library's ViewModelStore (shrunk name c0).
package b.o;

import java.util.HashMap;

public class c0 {
    public final HashMap<String, w> a = new HashMap<>();
}
