package com.tencent.klevin.utils;

import android.content.Context;

import java.io.File;

/**
 * File helpers: the SDK's root directories and deletion.
 */
public class FileUtils {

    /** Root under which klevin/apk is kept: the app's files dir. */
    public static File getApkRootDir(Context context) {
        // Both roots are the same files dir. Deleting either root removes everything in it.
        return context.getFilesDir();
    }

    /** Root under which klevin is kept: the app's files dir. */
    public static File getSdkRootDir(Context context) {
        return context.getFilesDir();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(File file) {
        // A null or missing file gives false and nothing is touched.
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file or an unreadable directory, so such a file goes
        // straight to its own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty directory. A child
                // that stays behind makes the parent's delete return false.
                delete(child);
            }
        }
        return file.delete();
    }
}
