// Stand-in for the task that records a log event in a logger (shrunk library name c6).
package c.b.b.b.i.i;

public final class c6 implements Runnable {
    private final e6 logger;
    private final f6 event;
    private final m4 type;

    public c6(e6 logger, f6 event, m4 type) {
        this.logger = logger;
        this.event = event;
        this.type = type;
    }

    @Override
    public void run() {
        logger.record(event, type);
    }
}
