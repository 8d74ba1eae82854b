/*
 * Produces the bitmap for one overlay rect of a camera bubble by reading the rect's
 * CameraBubbleOpt and either loading a single asset or joining two assets into one image. Loaded
 * pieces and finished images go into the base loader's cache, so a later call for the same names
 * skips the asset read. Only the finished image is passed through BubbleScaleUtil; in the two-file
 * path the separate pieces are cached unscaled.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.outer.BubbleScaleUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class CameraBitmapLoader extends BaseBubbleBitmapLoader {

    public static final String LOADER_NAME = "CameraBitmapLoader";

    public CameraBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(index);
        if (rect == null) {
            return null;
        }
        // The rect's resourcePaths must be a CameraBubbleOpt; any other option type makes this
        // cast throw ClassCastException.
        CameraBubbleOpt resourcePath = (CameraBubbleOpt) rect.resourcePaths;
        Bitmap bitmap;
        // A single file is cached under its own name after scaling, so a cache hit here already
        // returns a scaled bitmap.
        if (resourcePath.getFileCount() == 1) {
            String fileName = resourcePath.getFileName(0);
            bitmap = getCacheBitmap(fileName);
            if (bitmap == null) {
                bitmap = MapAssets.bitmap(context, fileName);
                if (bitmap != null) {
                    bitmap = BubbleScaleUtil.scaleBitmap(bitmap);
                }
                putCacheBitmap(fileName, bitmap);
            }

        }else {
            // Any file count other than one takes this path and reads names 0 and 1.
            String fileName1 = resourcePath.getFileName(0);
            String fileName2 = resourcePath.getFileName(1);
            Bitmap bitmap1 = getCacheBitmap(fileName1);
            if (bitmap1 == null) {
                bitmap1 = MapAssets.bitmap(context, fileName1);
                putCacheBitmap(fileName1, bitmap1);
            }

            Bitmap bitmap2 = getCacheBitmap(fileName2);
            if (bitmap2 == null) {
                bitmap2 = MapAssets.bitmap(context, fileName2);
                putCacheBitmap(fileName2, bitmap2);
            }

            // The joined image is cached under the two names placed end to end, for example
            // "a.png" + "b.png" gives "a.pngb.png".
            String key = fileName1 + fileName2;
            bitmap = getCacheBitmap(key);
            if (bitmap == null) {
                bitmap = BitmapUtil.combineBitmap(bitmap1, bitmap2);
                if (bitmap != null) {
                    bitmap = BubbleScaleUtil.scaleBitmap(bitmap);
                }
                putCacheBitmap(key, bitmap);
            }

        }
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }


    /**
     * Returns the fixed loader name constant.
     */
    @Override
    public String toString() {
        return LOADER_NAME ;
    }
}
