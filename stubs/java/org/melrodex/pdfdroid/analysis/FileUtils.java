// Stand-in for the PDF viewer library's file helper (org.melrodex.pdfdroid.analysis).
package org.melrodex.pdfdroid.analysis;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {

    /** The file's bytes; null when it can't be read. */
    public static byte[] getPDFFileData(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
