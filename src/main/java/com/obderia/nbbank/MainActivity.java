/*
 * Runs the app's startup screen. onCreate shows the launch layout and starts a worker thread.
 * loadBanner, a static loader that takes the activity as its argument, asks the server for version
 * data built from the installed version name and the device id. It then either signals the handler
 * about an update, or downloads and unpacks a banner zip into external storage and signals the
 * handler, or waits two seconds and opens the guide or index screen. The activity fields hold the
 * shared state between that loader and the handler, and the unzip helpers keep every extracted
 * path inside the target folder.
 */
package com.obderia.nbbank;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.DeviceInfo;
import com.obderia.base.UrlConfig;
import com.obderia.jybank.AppVersionCheckResultBean;
import com.obderia.jybank.RemoteXmlLoader;
import com.obderia.jybank.UpdateXmlHandler;
import com.obderia.nbbank.guide.GuideActivity;
import com.obderia.nbbank.index.NewIndexActivity;
import com.brinevik.jybank.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MainActivity extends Activity {

    String updateInfo;
    /**
     * Forwarded to the next screen under the "curAppUrl2" extra.
     */
    public String curAppUrl;
    /**
     * Taken from the reply's name field and used as the download address of banner.zip.
     */
    public String bannerUrl;
    /**
     * Taken from the reply's code field and compared with the stored APP_U_VER value to decide
     * whether the banner zip must be fetched again.
     */
    public String bannerVersion;
    String updateFlag;
    /**
     * Stays "0" unless a server reply overwrites it, and is forwarded to the next screen as the
     * "status" extra.
     */
    public String status = "0";
    /**
     * Private preferences holding APP_U_VER, the banner version last unpacked without error.
     */
    SharedPreferences imagePrefs;
    ImageView logoView;
    /**
     * Receives message 5 when the reply's default value is "1", and message 1 after a banner
     * archive has been unpacked.
     */
    Handler handler;
    boolean isFirstUse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BTSApp.getInstance();
        BTSApp.addActivity(this);
        setContentView(R.layout.index);
        imagePrefs = getSharedPreferences("JYIMAGE_URL", MODE_PRIVATE);
        logoView = ((ImageView) findViewById(R.id.qidonglogo));
        // The handler must exist before the thread starts, because loadBanner sends messages
        // through it.
        handler = new StartupHandler(this);
        // Keeps the network and file work off the UI thread, so onCreate returns without waiting
        // for it.
        new Thread(new BannerLoaderRunnable(this)).start();
    }

    /**
     * Deletes children before their folder, because File.delete removes a directory only when it
     * is empty.
     */
    final void deleteRecursively(File target) {
        if (target.isFile()) {
            target.delete();
        } else if (target.isDirectory()) {
            File[] children = target.listFiles();
            // listFiles returns null when the folder can't be read, and then only the folder
            // itself is tried.
            if ((children == null) || (children.length == 0)) {
                target.delete();
                return;
            }
            int count = children.length;
            for (int index = 0; index < count; index++) {
                deleteRecursively(children[index]);
            }

            target.delete();
        }
    }

    /**
     * Walks each entry of the archive once. Folder entries are made here, and file entries go
     * through getEntryFile, which also creates any missing parents. Names are joined to targetDir
     * by plain concatenation, so targetDir must end with a separator, as iconDir does.
     */
    private static void unzip(File archive, String targetDir)
            throws IOException {
        ZipFile zipFile = new ZipFile(archive);
        Enumeration<?> entries = zipFile.entries();
        byte buffer[] = new byte[1024];
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.isDirectory()) {
                String dirPath = targetDir + entry.getName();
                // The name is read back as ISO-8859-1 bytes and decoded as GB2312, the same
                // conversion getEntryFile applies.
                String decodedDirPath = new String(dirPath.getBytes("8859_1"), "GB2312");
                File dir = new File(decodedDirPath);
                // An entry such as "../x/" resolves outside the target folder, and it stops the
                // whole extraction with an IOException.
                if (!isWithin(new File(targetDir), dir)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                // mkdir creates one level only. Deeper missing parents are created by getEntryFile
                // when a file inside them is written.
                dir.mkdir();
            } else {

                OutputStream outputStream = new BufferedOutputStream(
                        new FileOutputStream(getEntryFile(targetDir,
                                entry.getName())));
                BufferedInputStream inputStream = new BufferedInputStream(
                        zipFile.getInputStream(entry));
                while (true) {
                    int read = inputStream.read(buffer, 0, 1024);
                    if (read == -1)
                        break;
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
            }
        }
        zipFile.close();
    }

    // Builds the target file for a zip entry, creating parent folders and re-decoding names as GB2312
    private static File getEntryFile(String baseDir, String entryName) {

        // For "banner/a/b.png" the loop builds base/banner/a, and the last part, b.png, becomes
        // the file name. A name made only of slashes splits into no parts, and the base folder is
        // returned unchanged.
        String parts[] = entryName.split("/");
        File file = new File(baseDir);
        if (parts.length > 0) {
            for (int index = 0; index < parts.length - 1; index++) {
                String part = parts[index];
                try {
                    part = new String(part.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                file = new File(file, part);
            }

            // The folder chain is checked before mkdirs, so no folder is created outside the base.
            if (!isWithin(new File(baseDir), file)) {
                throw new IllegalArgumentException("Zip entry outside target folder: " + entryName);
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            entryName = parts[parts.length - 1];
            try {
                entryName = new String(entryName.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            file = new File(file, entryName);
            // Checked again because the last part alone, such as "..", can also leave the base.
            if (!isWithin(new File(baseDir), file)) {
                throw new IllegalArgumentException("Zip entry outside target folder: " + entryName);
            }
        }
        return file;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Appending the separator
     * keeps "/sd/iconsX" from counting as inside "/sd/icons", while the base itself does count. If
     * either path can't be resolved the result is false, which callers treat as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(basePath) || path.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the server reply into the activity fields and ends in one of three ways: update
     * message 5; message 1 after a download; or a two-second pause followed by navigation. Every
     * exception ends in that navigation too.
     */
    static void loadBanner(MainActivity mainActivity) {

        String urlTemplate = AppConfig.baseUrl + UrlConfig.versionCheckUrl;
        String versionName = "";

        try {
            PackageManager pm = mainActivity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mainActivity.getPackageName(),
                    0);

            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // The configured URL carries @Version and @mobileMac placeholders. They are replaced by
        // the installed version name, which stays empty if the package lookup fails, and by the
        // device id.
        String checkUrl = urlTemplate.replace("@Version", versionName).replace("@mobileMac",
                DeviceInfo.getDeviceId(mainActivity));

        try {
            AppVersionCheckResultBean updateResult = (AppVersionCheckResultBean) new RemoteXmlLoader(
                    checkUrl, new UpdateXmlHandler())
                    .fetch();
            if (updateResult != null) {
                // 获取服务器返回的更新信息并更新标识位
                mainActivity.status = updateResult.getStatus();
                mainActivity.curAppUrl = updateResult.getUrl();
                mainActivity.bannerUrl = updateResult.getName();
                mainActivity.bannerVersion = updateResult.getCode();
                mainActivity.updateInfo = updateResult.getValue();
                mainActivity.updateFlag = updateResult.getDefaultValue();

                // A flag of "1" ends the method here: the handler gets message 5, and no download
                // or navigation happens.
                if ((mainActivity.updateFlag).equals("1")) {
                    Message msg = new Message();
                    msg.what = 5;
                    mainActivity.handler.sendMessage(msg);
                    return;
                }
            }

            SharedPreferences prefs = mainActivity.imagePrefs;
            String savedVersion = prefs.getString("APP_U_VER", "");

            String iconDir = Environment.getExternalStorageDirectory() + "/JYBankImageIcon/";
            File iconDirFile = new File(iconDir);
            if (!iconDirFile.exists()) {
                iconDirFile.mkdirs();
            }
            // Downloads when the stored version differs, for example stored "3" against a reply of
            // "4", or when the folder holds fewer than 15 entries. With "4" against "4" and 20
            // entries, it skips straight to navigation.
            if (!savedVersion.equals(mainActivity.bannerVersion) || iconDirFile.list().length < 15) {

                String zipPath = iconDir + "banner.zip";
                File zipFile = new File(zipPath);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                URL url = new URL(mainActivity.bannerUrl);

                // Ten-second connect and read timeouts. A timeout raises an exception, which leads
                // to the navigation in the catch block.
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream inputStream = connection.getInputStream();
                byte buffer[] = new byte[1024];
                OutputStream outputStream = new FileOutputStream(zipPath);
                do {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                } while (true);

                outputStream.close();
                inputStream.close();
                // The old banner folder is removed before unpacking, so files from an earlier
                // archive don't remain.
                String bannerDirPath = Environment.getExternalStorageDirectory() + "/JYBankImageIcon/banner";
                File bannerDir = new File(bannerDirPath);
                if (bannerDir.exists()) {
                    mainActivity.deleteRecursively(bannerDir);
                }
                unzip(new File(zipPath), iconDir);
                // The version is saved only after unzip returns, so a failed unpack keeps the old
                // value and forces a new download on the next launch.
                prefs.edit().putString("APP_U_VER", mainActivity.bannerVersion).commit();
                // Returns without navigating, leaving the next step to the handler.
                mainActivity.handler.sendEmptyMessage(1);
                return;
            }

        } catch (Exception e) {
            // Any failure, whether network, parsing or unzip, falls back to the same
            // wait-then-navigate path as normal completion.
            e.printStackTrace();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ex2) {
                ex2.printStackTrace();
            }

            // First launch, with no stored flag, goes to GuideActivity; later launches go to
            // NewIndexActivity. Both receive status, imgtype "2" and the update URL as curAppUrl2.
            // The activity then finishes, so Back doesn't return to it.
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("isFirstUse", MODE_PRIVATE);
            mainActivity.isFirstUse = sharedPreferences.getBoolean("isFirstUse", true);
            if (mainActivity.isFirstUse) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFirstUse", false);
                editor.commit();
                Intent intent = new Intent();
                intent.setClass(mainActivity, GuideActivity.class);
                intent.putExtra("status", mainActivity.status);
                intent.putExtra("imgtype", "2");
                intent.putExtra("curAppUrl2", mainActivity.curAppUrl);
                mainActivity.startActivity(intent);
                mainActivity.finish();
            } else {
                Intent intent = new Intent(mainActivity, NewIndexActivity.class);
                intent.putExtra("status", mainActivity.status);
                intent.putExtra("imgtype", "2");
                intent.putExtra("curAppUrl2", mainActivity.curAppUrl);
                mainActivity.startActivity(intent);
                mainActivity.finish();
            }

            // Repeats the write made in the first-launch branch, so the flag is false after either
            // branch.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstUse", false);
            editor.commit();
            return;
        }

        try {
            // The two-second pause keeps the launch screen visible when no download was needed.
            Thread.sleep(2000);
        } catch (InterruptedException ex2) {
            ex2.printStackTrace();
        }

        // Makes the same first-launch choice as the catch block.
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("isFirstUse", MODE_PRIVATE);
        mainActivity.isFirstUse = sharedPreferences.getBoolean("isFirstUse", true);
        if (mainActivity.isFirstUse) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstUse", false);
            editor.commit();
            Intent intent = new Intent();
            intent.setClass(mainActivity, GuideActivity.class);
            intent.putExtra("status", mainActivity.status);
            intent.putExtra("imgtype", "2");
            intent.putExtra("curAppUrl2", mainActivity.curAppUrl);
            mainActivity.startActivity(intent);
            mainActivity.finish();
        } else {
            Intent intent = new Intent(mainActivity, NewIndexActivity.class);
            intent.putExtra("status", mainActivity.status);
            intent.putExtra("imgtype", "2");
            intent.putExtra("curAppUrl2", mainActivity.curAppUrl);
            mainActivity.startActivity(intent);
            mainActivity.finish();
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstUse", false);
        editor.commit();
    }
}
