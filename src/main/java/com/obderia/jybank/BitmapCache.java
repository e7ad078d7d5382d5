/*
 * Loads a remote image as a Bitmap through two cache levels: a static in-memory map of soft
 * references, then a file in the app cache directory, then a network download. The url's Hex.toHex
 * encoding is the key for both levels, so the memory entry and the disk file for one url share a
 * name. Downloaded bytes are written to disk as received, and any bitmap that decodes is stored
 * back in the map for the next call.
 */
package com.obderia.jybank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brinevik.mbank.util.security.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * 网络图像下载缓存
 */
public class BitmapCache {

    private static BitmapCache instance = null;

    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure. A cleared
     * entry is found and dropped on the next lookup for that url.
     */
    public static Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    protected BitmapCache() {
    }

    /**
     * Creates the single instance under the class lock. loadBitmap and cache are static and work
     * without it.
     */
    public static BitmapCache getInstance() {
        synchronized (BitmapCache.class) {
            if (instance == null) {
                instance = new BitmapCache();
            }
            return instance;
        }
    }

    public static Bitmap loadBitmap(Context context, String url)
            throws IOException {
        String encode = Hex.toHex(url.getBytes());
        String dir = context.getCacheDir().getAbsolutePath();
        String file = dir + File.separator + encode;
        Bitmap result = null;
        InputStream cacheInput = null;
        try {
            SoftReference<Bitmap> ref = cache.get(encode);
            Bitmap cached = ref != null ? ref.get() : null;
            if (cached != null) {
                return cached;
            }
            // Drops an entry whose bitmap was collected. If no entry exists, nothing changes.
            cache.remove(encode);
            if (!FileUtil.fileExists(file)) {
                HttpUtil http = new HttpUtil();
                cacheInput = http.openStream(url);
                byte[] byteResult = IOUtils.toByteArray(cacheInput);
                result = BitmapFactory.decodeByteArray(byteResult, 0,
                        byteResult.length);
                FileOutputStream fout = null;
                try {
                    fout = new FileOutputStream(file);
                    // A failed write is swallowed, and the decoded bitmap is still returned to the
                    // caller.
                    fout.write(byteResult);
                } catch (IOException e) {
                    // 写入缓存文件失败时忽略
                } finally {
                    if (fout != null) {
                        fout.close();
                    }
                }
            } else {
                File tempFile = new File(file);
                cacheInput = new FileInputStream(tempFile);
                result = BitmapFactory.decodeStream(cacheInput);
            }
            cacheInput.close();
            if (result != null) {
                cache.put(encode, new SoftReference<Bitmap>(result));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cacheInput != null) {
                cacheInput.close();
            }
        }
        return result;
    }

}
