/*
 * When the enable flag is "1", compares a SHA-1 of the installed APK with an expected hex string
 * and records the result in valid. On a mismatch it shows a warning dialog that cannot be
 * cancelled, and its two buttons go to listeners holding this checker. execute is the
 * ContextActionBase hook, and computeApkSha1 hashes the file found at the package code path.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 针对APK进行SHA-1认证
 */
public final class IntegrityChecker extends ContextActionBase {

    private static IntegrityChecker instance = null;

    /** Whether the last check passed (flag off or the APK's SHA-1 matches). */
    public boolean valid;
    
    public static IntegrityChecker getInstance() {
        if (instance == null) {
            instance = new IntegrityChecker();
        }
        return instance;
    }

    @Override
    protected final void execute(Context context, final String sha1, final String enable) {

        String apkSha1 = computeApkSha1(context);
        // When enable is not "1", valid is true whatever the hash. sha1 is read only when enable
        // is "1", but enable itself must not be null.
        valid = !enable.equals("1") || sha1.equals(apkSha1);
   
        if (enable.equals("1")) {
            if (!sha1.equals(apkSha1)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                
                builder.setMessage("此软件已无效,请重新下载!");
                builder.setTitle("警告");
                // Without cancel, back and outside touches do nothing, so the user must pick a
                // button.
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new InvalidApkConfirmListener(this));
                builder.setNegativeButton("取消", new InvalidApkCancelListener(this));
                builder.create();
                builder.show();
            }
        }
    }
    
    private static String computeApkSha1(Context context) {
    	
        String apkPath = context.getPackageCodePath(); // 当前apk的路径通过给出的Context对象获取
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        String fileSha1 = "";

        try {
        	
            digest = MessageDigest.getInstance("SHA-1");
            
            FileInputStream fis = new FileInputStream(new File(apkPath));
            int len = -1;
            // Hashes the file in 1024-byte chunks until read returns -1.
            while ((len = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            
            // Signum 1 keeps the digest positive. toString(16) gives lowercase hex without leading
            // zeros, so the expected sha1 must use the same form to match. Any exception leaves
            // the initial value as the result.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            fileSha1 = bigInt.toString(16);// 16进制字符串
            
            fis.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return fileSha1;
    }
}
