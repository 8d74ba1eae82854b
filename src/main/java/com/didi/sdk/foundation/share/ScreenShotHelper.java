/*
 * Prepares a shared bitmap for handing off to another app. Call scaleBitmapTo10Mb first to bring
 * the pixel data under MAX_BITMAP_BYTES. Then call saveBitmapToFile to write it as a JPEG under
 * the app cache and get its path back. A single instance is reached through getInstance and holds
 * no state between calls.
 */
package com.didi.sdk.foundation.share;

import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import com.didi.sdk.tools.utils.CloseUtils;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.BaseHelper;
import com.didi.sdk.business.api.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.UUID;

class ScreenShotHelper extends BaseHelper {

    private static final String TAG = "ScreenShotHelper -> ";

    // Largest ARGB_8888 bitmap size in bytes that is shared without scaling.
    public static final int MAX_BITMAP_BYTES = 10475520;

    private static final ScreenShotHelper INSTANCE = new ScreenShotHelper();

    private ScreenShotHelper() {}

    public static ScreenShotHelper getInstance() {
        return INSTANCE;
    }

    public Bitmap scaleBitmapTo10Mb(Bitmap bitmap) {
        // Assumes 4 bytes per pixel, as in ARGB_8888, whatever the bitmap's real config is.
        float curSize = bitmap.getWidth() * bitmap.getHeight() * 4;
        // A bitmap already under the limit is returned as the same object, not a copy.
        if (curSize < MAX_BITMAP_BYTES) {
            return bitmap;
        }

        // The factor applies to each side, so the area shrinks by its square. For 16,000,000 bytes
        // it is about 0.81, making 2000x2000 about 1618x1618.
        float scale = (float) Math.sqrt(MAX_BITMAP_BYTES / curSize);
        try {
            // Adding 0.5 before truncating rounds each side to the nearest pixel.
            int scaledWidth = (int) (scale * bitmap.getWidth() + 0.5f);
            int scaledHeight = (int) (scale * bitmap.getHeight() + 0.5f);
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (OutOfMemoryError | Exception e) {
            Logger.getInstance().error(TAG, "Failed to scaleBitmapTo10Mb", e);
        }
        return bitmap;
    }

    /**
     * Returns the JPEG's absolute path, or null if the cache dir is unavailable or the file cannot
     * be opened. On Android Q and later with insertImage set, the bitmap is also added to the
     * media store first; a failure there is only logged and does not stop the file write.
     */
    public String saveBitmapToFile(Bitmap bitmap, boolean insertImage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && insertImage) {
            try {
                MediaStore.Images.Media.insertImage(AppContextHolder.getInstance().getApplication()
                        .getContentResolver(), bitmap, "", "");
            } catch (Exception e) {
                Logger.getInstance().warn(TAG, "Failed to insertImage. ", e);
            }
        }

        File dir = AppContextHolder.getInstance().getApplication().getCacheDir();
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A random UUID with its dashes removed names the file, so repeated shares in the shared
        // "share" subfolder do not overwrite each other.
        File file = new File(dir + File.separator + "share" + File.separator
                + UUID.randomUUID().toString().replace("-", "") + ".jpg");
        File dirFile = file.getParentFile();
        if (dirFile != null && !dirFile.exists()) {
            dirFile.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes at full quality. Only FileNotFoundException is caught here; it leads to the
            // null return below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            Logger.getInstance().info(TAG, "Failed to saveResolvedBmp2File. ", e);
        } finally {
            // Runs on both the success and failure paths, so the stream is closed before
            // returning.
            CloseUtils.closeQuietly(fos);
        }
        return null;
    }
}
