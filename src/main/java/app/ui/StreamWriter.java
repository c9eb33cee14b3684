package app.ui;

import java.io.FileOutputStream;

/**
 * Writes content into a stream the caller opened.
 */
public interface StreamWriter {
    void write(FileOutputStream fos);
}
