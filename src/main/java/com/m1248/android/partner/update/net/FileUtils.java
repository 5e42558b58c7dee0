package com.m1248.android.partner.update.net;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Storage for update downloads.
 */
public class FileUtils {

    /**
     * Creates, if needed, the folder at path inside the app's external files folder, or inside its
     * internal files folder when there is no external storage, and returns it.
     *
     * @param onExternal its first element is set to whether the folder is on external storage
     * @throws IOException if the folder cannot be created
     */
    public static File createDir(String path, Context context, boolean[] onExternal) throws IOException {
        File root = context.getExternalFilesDir(null);
        onExternal[0] = root != null;
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
