/*
 * Supplies bitmaps for reason-icon bubbles. Each request reads the ReasonIconOpt attached to a
 * bubble's overlay rectangle, loads the matching asset once into the base class cache, and returns
 * a copy scaled to a fixed 25 dp square.
 */
package com.didi.hawaii.mapsdkv2.adapter.routeicon;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class UnreasonRouteIconBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String NAME = "UnreasonRouteIconBitmapLoader";
    public int iconWidth = 75;
    public int iconHeight = 75;
    /**
     * Preloads one icon through BitmapUtil.adaptFromXXhResource and caches it under its path; its
     * pixel size becomes iconWidth and iconHeight, which the manager gives every overlay
     * rectangle.
     */
    UnreasonRouteIconBitmapLoader(Context ctx){
        super(ctx);
        Bitmap bitmap = MapAssets.bitmap(ctx ,"map/reason_not_left_3x.png");
        if(bitmap != null)
        {
            bitmap = BitmapUtil.adaptFromXXhResource(bitmap);
        }
        this.putCacheBitmap("map/reason_not_left_3x.png",bitmap);
        iconWidth = bitmap.getWidth();
        iconHeight = bitmap.getHeight();
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int subIndex) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(subIndex);
        if(rect == null)
            return null;

        // The rectangle's resourcePaths must hold a ReasonIconOpt; any other type throws
        // ClassCastException.
        ReasonIconOpt reasonIconOpt = (ReasonIconOpt)rect.resourcePaths;

        int iconIndex = reasonIconOpt.getIconIndex();
        // Icon indexes are 1-based, and 0 yields no bitmap. E.g. index 5 reads entry 4,
        // reason_road_closure_3x.png.
        if(iconIndex < 1)
            return null;
        String filePath = reasonIconOpt.getFileName(iconIndex - 1);
        Bitmap bitmap = getCacheBitmap(filePath);
        if(bitmap == null) {
            bitmap = MapAssets.bitmap(context , filePath);
            if (bitmap != null){
                putCacheBitmap(filePath, bitmap);
            }
        }

        if (bitmap == null) {
            return null;
        }
        // Each call returns a new bitmap of 25 dp on both sides, whatever the asset's own size.
        return Bitmap.createScaledBitmap(bitmap, DisplayUtils.dip2px(context,25f),DisplayUtils.dip2px(context,25f),true);
    }
}
