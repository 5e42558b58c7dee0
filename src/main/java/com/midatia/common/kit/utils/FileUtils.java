package com.midatia.common.kit.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes streams and copies files; parent directories are created as needed.
 */
public class FileUtils {

    /**
     * Writes the whole stream into the file, replacing its content, and closes the stream. A null
     * stream writes nothing and leaves the file as it is.
     */
    public static void writeFile(File file, InputStream in) throws IOException {
        if (in == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    public static void saveFile(File file, InputStream in) throws IOException {
        writeFile(file, in);
    }

    public static void copyFile(File src, File dest) throws IOException {
        writeFile(dest, new FileInputStream(src));
    }
}
