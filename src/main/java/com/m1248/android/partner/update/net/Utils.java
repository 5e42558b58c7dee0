package com.m1248.android.partner.update.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Helpers of the update download: file checksums and sizes for display.
 */
public class Utils {

    /**
     * The MD5 of the file's content as 32 lowercase hex digits, or null if it cannot be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md5.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * A byte count given as text, for display: "512B", "1.50K", "3.25M". Text that is no number is
     * returned as it is.
     */
    public static String formatSize(String size) {
        long bytes;
        try {
            bytes = Long.parseLong(size.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return size;
        }
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fK", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fM", bytes / (1024.0 * 1024.0));
    }
}
