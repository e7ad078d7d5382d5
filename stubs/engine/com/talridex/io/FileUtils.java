// Stand-in for the xface engine's class com.talridex.io.FileUtils (the engine is not in this project).
package com.talridex.io;

import java.io.File;

public final class FileUtils {
    public static boolean deleteFileRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }
}
