// Stand-in for the vision logger that records logged events (shrunk library name e6).
package c.b.b.b.i.i;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class e6 {
    /** Last time (elapsed realtime ms) each event type was logged; read and written by the caller. */
    public final Map<m4, Long> h = new ConcurrentHashMap<>();

    /** Events recorded so far, oldest first. */
    public final List<f6> events = Collections.synchronizedList(new ArrayList<>());

    public final x5 options;

    public e6(x5 options) {
        this.options = options;
    }

    /**
     * Events are kept in memory and logged only, never sent.
     */
    public void record(f6 event, m4 type) {
        events.add(event);
        Log.d("VisionLogger", options.libraryName + " logged " + type);
    }
}
