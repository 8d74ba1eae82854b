/*
 * Builds "space-time safety" bubbles and loads their bitmaps. createOrUpdateBubble gives each
 * bubble two overlay rects made by createOverlayRect, and each rect's option lists a background
 * image followed by the icon image. loadBitmap later joins those two files, using the option's
 * combine offset, then scales the result and caches it. The sizes and paddings shared by every
 * bubble are static and are measured once, on the first create call, then reused by all later
 * calls.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.outer.BubbleScaleUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.BubbleOptions;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.RecordResult2;

import java.util.ArrayList;
import java.util.Arrays;

public class SpaceTimeSafetyBitmapLoader extends BaseBubbleBitmapLoader {

    public static final String LOADER_NAME = "SpaceTimeSafetyBitmapLoader";
    /**
     * Set by the first createOrUpdateBubble call, and from then on bitmapSize, arrowSize and
     * paddingSize are not measured again.
     */
    private static boolean sizeResolved = false;
    private static int[] bitmapSize = {0, 0};
    public static int arrowSize = 40;
    private static int paddingSize = 36;
    private static final String naviPrefix = "navi/";
    /**
     * Anchor fractions for each mark index; createOrUpdateBubble only uses index 0, giving (1, 1),
     * and index 2, giving (0, 1).
     */
    private static final float[][] anchors = {
            {1.0f, 1.0f},
            {1.0f, 0.0f},
            {0.0f, 1.0f},
            {0.0f, 0.0f}
    };

    /**
     * Horizontal and vertical combine offsets for each mark index; index 2 shifts the second image
     * by 36 while index 0 uses no shift.
     */
    private static int[][] maxZoom = {
            {0, 0},
            {0, 0},
            {36, 0},
            {36, 0},
    };
    /**
     * Indexed as [night ? 1 : 0][markIndex]. Each entry is a one-element array, so a rect's file
     * list always becomes [background, icon].
     */
    private static final String[][][] fileNames = {
            {
                    {naviPrefix + "safety_space_time_bg_lt_3.png"},
                    {naviPrefix + "safety_space_time_bg_lb_3.png"},
                    {naviPrefix + "safety_space_time_bg_rt_3.png"},
                    {naviPrefix + "safety_space_time_bg_rb_3.png"},
            },
            {
                    {naviPrefix + "safety_space_time_bg_lt_3.png"},
                    {naviPrefix + "safety_space_time_bg_lb_3.png"},
                    {naviPrefix + "safety_space_time_bg_rt_3.png"},
                    {naviPrefix + "safety_space_time_bg_rb_3.png"}
            }
    };


    public SpaceTimeSafetyBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(index);
        if (rect == null) {
            return null;
        }
        // Like the camera loader, this cast needs a SpaceTimeSafetyBitmapOpt. For the rects built
        // below, name 0 is the background and name 1 is the icon.
        SpaceTimeSafetyBitmapOpt resourcePath = (SpaceTimeSafetyBitmapOpt) rect.resourcePaths;
        Bitmap bitmap;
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

            String key = fileName1 + fileName2;
            bitmap = getCacheBitmap(key);
            if (bitmap == null) {
                // The offset overload is only used when at least two offset values are present;
                // otherwise the images are joined with no offset.
                if (resourcePath.getCombineOffset() != null && resourcePath.getCombineOffset().length >= 2) {
                    bitmap = BitmapUtil.combineBitmap(bitmap1, bitmap2, resourcePath.getCombineOffset()[0], resourcePath.getCombineOffset()[1]);
                } else {
                    bitmap = BitmapUtil.combineBitmap(bitmap1, bitmap2);
                }
                if (bitmap != null) {
                    bitmap = BubbleScaleUtil.scaleBitmap(bitmap);
                }
                putCacheBitmap(key, bitmap);
            }

        }

        return bitmap;
    }

    /**
     * 【时空安全】 向气泡中添加气泡Item项
     */
    public static Bubble createBubble(BaseBubbleBitmapLoader loader, RecordResult2 resultData,
                                      int pos, boolean isNight) {
        return createOrUpdateBubble(loader, resultData, pos, null, isNight);
    }

    /**
     * 【时空安全】 向气泡中添加气泡Item项
     */
    public static Bubble createOrUpdateBubble(BaseBubbleBitmapLoader loader, RecordResult2 resultData,
                                              int pos, Bubble bubble, boolean isNight) {
        // Null resultData or a null position throws here.
        LatLng latLng = new LatLng(resultData.position.latitude,
                resultData.position.longitude);
        if (bubble == null) {
            bubble = new Bubble(new BubbleOptions(latLng));
        }

        String fileName = naviPrefix + resultData.iconName;
        // A side above 4 is rejected. Otherwise side only chooses the order in which the rects are
        // added.
        if (resultData.side > anchors.length) {
            return null;
        }

        // Measures the first day background once and divides by the scale to undo the loader's
        // scaling, so 300 px at scale 1.5 becomes 200. paddingSize drops from 36 to 12 dip only if
        // the first call's icon asset has a positive width.
        if (!sizeResolved){
            String tmpFileName = fileNames[0][0][0];
            bitmapSize = loader.getBitmapWH(tmpFileName);
            log(" fileName getWidth: " + tmpFileName + " w:" + bitmapSize[0] + " h:" + bitmapSize[1]);
            bitmapSize[0] = (int) (bitmapSize[0] / BubbleScaleUtil.getScale());
            bitmapSize[1] = (int) (bitmapSize[1] / BubbleScaleUtil.getScale());
            arrowSize = (int) loader.getDip2Px(25);
            int width = (int) (loader.getBitmapWH(fileName)[0] / BubbleScaleUtil.getScale());
            if (width > 0)  {
                paddingSize = (int) loader.getDip2Px(12);
            }
            sizeResolved = true;
        }
        int width = bitmapSize[0];
        int height = bitmapSize[1];
        log("bubbleW:" + width + " bubbleH:" + height);
        bubble.position(latLng);
        bubble.setzIndex(20);
        // Appending the night flag, as in "abc" + true giving "abctrue", makes day and night
        // versions of the same result differ.
        bubble.setShowInfo(resultData.showInfo + isNight);
        // 类型 (各个气泡的类型不一样)
        bubble.setType(4);
        //碰撞类型
        bubble.setCollisionType(BubbleManager.getCollisionType(4));
        // 优先级
        bubble.setPriority(pos == 0 ? 603 : 602);
        // 清除气泡Item项
        bubble.clearOverlayRect();
        // 添加气泡Item项

        Bubble.OverlayRect rectLeft = createOverlayRect(bubble, width, height, 0, fileName, pos, isNight);
        // With paddingSize 36 the left rect gets Rect(0, 0, 36, 18): padding on the right and half
        // that on the bottom. The right rect mirrors this on its left.
        rectLeft.paddingCollision = new Rect(0, 0, paddingSize, paddingSize / 2);
        Bubble.OverlayRect rectRight = createOverlayRect(bubble, width, height, 2, fileName, pos, isNight);
        rectRight.paddingCollision = new Rect(paddingSize, 0, 0, paddingSize / 2);

        // Side 1 adds the left rect first, and every other side adds the right rect first.
        if (resultData.side == 1){
            bubble.addOverlayRect(rectLeft);
            bubble.addOverlayRect(rectRight);
        } else {
            bubble.addOverlayRect(rectRight);
            bubble.addOverlayRect(rectLeft);
        }

        // 设置Bubble的动画类型
        bubble.setAnimatiomSetting(1, 300, 0);

        return bubble;
    }

    /**
     * Makes one rect whose option holds the background for markIndex plus the icon, with the
     * combine offset and anchor taken from the tables for that same index. The given w and h,
     * which are the shared background size, become the rect size.
     */
    private static Bubble.OverlayRect createOverlayRect(Bubble bubble, int w, int h,
                                                        int markIndex, String fileName,
                                                        int pos, boolean isNight) {
        String[] bgPath = fileNames[isNight? 1 : 0][markIndex];
        SpaceTimeSafetyBitmapOpt resourcePaths = new SpaceTimeSafetyBitmapOpt(bubble.getId(), LOADER_NAME, 2);
        resourcePaths.setMarkIndex(markIndex);
        resourcePaths.setNight(isNight);
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(bgPath));
        paths.add(fileName);
        resourcePaths.setFileNams(paths);
        resourcePaths.setCombineOffset(maxZoom[markIndex][0], maxZoom[markIndex][1]);

        float anchorW = anchors[markIndex][0];
        float anchorH = anchors[markIndex][1];

        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.anchorX = anchorW;
        rect.anchorY = anchorH;
        rect.width = w;
        rect.height = h;
        rect.resourcePaths = resourcePaths;
        return rect;
    }

    /**
     * Writes the message under the "safetyBitmap" tag.
     */
    private static void log(String msg) {
        HWLog.log("safetyBitmap", msg);
    }
}
