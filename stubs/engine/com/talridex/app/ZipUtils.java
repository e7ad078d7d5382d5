// Stand-in for the xface engine's class com.talridex.app.ZipUtils (the engine is not in this project).
package com.talridex.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    /**
     * Unpacks every entry of the zip stream under dir; the stream is left open.
     */
    public static void decompress(InputStream is, File dir) throws IOException {
        ZipInputStream zis = new ZipInputStream(is);
        byte[] buffer = new byte[ResourceManager.BUFFER_LEN];
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            File file = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            int count;
            while ((count = zis.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.close();
        }
    }
}
