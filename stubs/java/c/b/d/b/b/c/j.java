// Stand-in for the text recognizer's registered component: task plus executor source (shrunk library name j).
package c.b.d.b.b.c;

import c.b.d.a.d.g;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class j {
    /** The recognition task. */
    public final TextRecognitionTask a = new TextRecognitionTask();
    /** Source of the executor the recognition runs on. */
    public final ExecutorSource b = new ExecutorSource();

    public static final class ExecutorSource {
        /** Gives an executor running on the ML task executor's handler thread. */
        public final Supplier<Executor> a = () -> command -> g.a().a.post(command);
    }
}
