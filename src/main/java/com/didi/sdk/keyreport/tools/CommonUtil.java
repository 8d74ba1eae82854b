package com.didi.sdk.keyreport.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.didi.sdk.keyreport.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/** The key-report kit's helpers. */
public final class CommonUtil {
    private static final String PREFS = "key_report";
    private static final String SHOOTING_TIP_SHOWN = "shooting_tip_shown";
    private static final String IMAGES = "report_images";
    private static final int JPEG_QUALITY = 80;

    private CommonUtil() {
    }

    /** The title icon of a verification question of the given kind, in the day or night look. */
    public static int getIconResId(boolean isNightMode, String type) {
        return isNightMode ? R.drawable.driver_report_verify_title_night : R.drawable.driver_report_verify_title_day;
    }

    /** The shooting tip shows on a device's first report photo only; later ones skip it. */
    public static boolean shouldSkipShootingTip(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean shown = prefs.getBoolean(SHOOTING_TIP_SHOWN, false);
        if (!shown) {
            prefs.edit().putBoolean(SHOOTING_TIP_SHOWN, true).apply();
        }
        return shown;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A new empty photo file in the app's own pictures folder (its files folder without one). */
    public static File createImageFile(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return newImageFile(dir != null ? dir : new File(activity.getFilesDir(), IMAGES));
    }

    /** A new empty photo file in the app's internal files. */
    public static File createInternalImageFile(Activity activity) {
        return newImageFile(new File(activity.getFilesDir(), IMAGES));
    }

    private static File newImageFile(File dir) {
        dir.mkdirs();
        File file = new File(dir, "report_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            ReportLog.error("ReportMedia", "create image file failed: %s", e);
        }
        return file;
    }

    /** The content's MIME type, else the one its file extension names. */
    public static String getMimeType(Activity activity, Uri uri) {
        String type = activity.getContentResolver().getType(uri);
        if (type != null) {
            return type;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase(Locale.US));
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /** The name a content uri shows, else its last path part. */
    public static String getFileName(Uri uri, ContentResolver resolver) {
        String name = queryColumn(uri, resolver, OpenableColumns.DISPLAY_NAME);
        return name != null ? name : uri.getLastPathSegment();
    }

    /** The file a uri stands for: a file uri's path, a media uri's data column, else null. */
    public static String getRealPath(Uri uri, ContentResolver resolver) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return queryColumn(uri, resolver, MediaStore.MediaColumns.DATA);
    }

    private static String queryColumn(Uri uri, ContentResolver resolver, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0) {
                return cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (RuntimeException e) {
            ReportLog.error("ReportMedia", "query %s of %s failed: %s", column, uri, e);
        }
        return null;
    }

    /** Keeps a photo as a JPEG of the given name in the app's cache; its path, else null. */
    public static String saveCompressedBitmap(Activity activity, String name, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return file.getPath();
        } catch (IOException e) {
            ReportLog.exception("ReportMedia", e, "save compressed bitmap %s", name);
            return null;
        }
    }
}
