/*
 * One method that writes content to an output stream the caller opens, letting IOException
 * through.
 */
package app.ui;

import java.io.FileOutputStream;
import java.io.IOException;

public interface StreamWriter {
    void write(FileOutputStream fos) throws IOException;
}
