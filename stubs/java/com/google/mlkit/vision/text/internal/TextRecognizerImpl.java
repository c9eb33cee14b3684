// Stand-in for ML Kit's text recognizer: holds the task, its executor and the closed/cancelled flags.
package com.google.mlkit.vision.text.internal;

import c.b.b.b.i.j.d9;
import c.b.d.b.b.c.TextRecognitionTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextRecognizerImpl {
    /** Closed flag. */
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final TextRecognitionTask c_4;
    public final Cancellation d = new Cancellation();
    public final Executor e;
    public final d9 logger;

    public TextRecognizerImpl(TextRecognitionTask task, Executor executor, d9 logger) {
        this.c_4 = task;
        this.e = executor;
        this.logger = logger;
    }

    public static final class Cancellation {
        /** Set when the recognizer's pending work is cancelled. */
        public final AtomicBoolean a = new AtomicBoolean(false);
    }
}
