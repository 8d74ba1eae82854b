package com.peltelin.driver.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.peltelin.driver.app.AppAccess;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The app's session key, price rounding, the upgrade package's folder and file names and its
 * install, the device id, the encrypted query of a conversion log, and the app's number font.
 */
public final class CryptoUtils {

    private static final String FONT_ASSET = "fonts/number.ttf";

    private static volatile byte[] sessionKey;
    private static Typeface typeface;
    private static boolean typefaceLoaded;

    private CryptoUtils() {
    }

    /** Makes the session key once; later calls keep it. */
    public static synchronized void prepare() {
        if (sessionKey == null) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            sessionKey = key;
        }
    }

    public static boolean isKeyInitialized() {
        return sessionKey != null;
    }

    /** The price rounded half up to scale decimals. */
    public static double round(double price, int scale) {
        return BigDecimal.valueOf(price).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The folder for downloaded upgrade packages, ending in a separator. */
    public static String getDownloadDir() {
        Context context = AppAccess.getContext();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "upgrade");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The name under which the package of the installed version is kept in the download folder. */
    public static String getLocalApkFileName(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return context.getPackageName() + "_" + info.versionName + ".apk";
    }

    /** The last path segment of the url, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Opens the system installer for the package at path. */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static String getImei(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    /** The query XOR-ed with the key and base64 encoded for a url; an empty key leaves it plain. */
    public static String buildUrl(String query, String key) {
        byte[] data = query.getBytes(StandardCharsets.UTF_8);
        if (key != null && !key.isEmpty()) {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) {
                data[i] ^= k[i % k.length];
            }
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** The number font from the assets, or null where the app ships none. */
    public static synchronized Typeface loadTypeface() {
        if (!typefaceLoaded) {
            typefaceLoaded = true;
            try {
                typeface = Typeface.createFromAsset(AppAccess.getContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        return typeface;
    }
}
