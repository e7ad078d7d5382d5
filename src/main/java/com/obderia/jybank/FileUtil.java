package com.obderia.jybank;

import java.io.File;

/**
 * 文件操作工具类.
 * 
 */
public final class FileUtil {

    /**
     * 判断文件是否存在.
     * 
     * @param path
     *            文件路径
     * @return 存在: true 不存在:false
     */
    public static Boolean fileExists(String path) {
        // A null path throws here, outside the try.
        File file = new File(path);
        Boolean exists = false;
        // Any exception while checking counts as not existing.
        try {
            exists = file.exists();
        } catch (Exception e) {
        }
        return exists;
    }

}
