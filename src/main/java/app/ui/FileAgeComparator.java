/*
 * Orders files oldest-modified first by lastModified; a missing file reports 0 and so sorts first,
 * and equal times compare as equal.
 */
package app.ui;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator<File> {
    @Override
    public int compare(File file, File file1) {
        return Long.compare(file.lastModified(), file1.lastModified());
    }
}
