/*
 * Small working replacement for the share kit's image helpers (outside code): scales a share's thumbnail
 * and names the app's file provider for shared images (cache/share/).
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * The bitmap scaled to fit (CENTER, CENTER_INSIDE, FIT_*: whole, aspect kept) or fill (others) the
     * size; a source it replaces is recycled when asked. Null for a null source.
     */
    public static Bitmap scaleBitmap(Bitmap src, float width, float height, ImageView.ScaleType type,
                                     boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return src;
        }
        float sx = width / src.getWidth();
        float sy = height / src.getHeight();
        boolean fill = type == ImageView.ScaleType.CENTER_CROP || type == ImageView.ScaleType.FIT_XY;
        float scale = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
        if (recycle && scaled != src) {
            src.recycle();
        }
        return scaled;
    }

    /** The authority of the app's file provider for shared images. */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".share.fileProvider";
    }
}
