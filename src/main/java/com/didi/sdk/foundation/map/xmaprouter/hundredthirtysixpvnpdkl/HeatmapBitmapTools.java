/*
 * Renders heat-grid cells as filled, semi-transparent polygons into a bitmap sized from their
 * latitude/longitude extent, and returns it with padded map bounds and a center so a map layer can
 * place it. createBitmapFromHeatData makes two passes over the cells: one to find the bounding
 * box, one to draw each cell with a color from parseAlphaColor and applyAlpha. It then flips the
 * image so north is up. blurBitmap can soften the result with RenderScript, and isValid checks a
 * result before use. The static scale and radius fields are shared by every call and are reset
 * each time createBitmapFromHeatData starts.
 */
package com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.sdk.fullscreen.ScreenUtils;
import com.didi.nav.driving.sdk.model.RecordResult2;
import com.didi.nav.driving.sdk.params.ParamsManager;
import com.didi.nav.sdk.common.utils.EventTracker;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;

import java.util.ArrayList;
import java.util.List;

public class HeatmapBitmapTools {
    private static final String TAG = "HeatmapBitmapTools";

    /**
     * Pixels per degree (scale) and padding pixels per degree (radius); each
     * createBitmapFromHeatData call overwrites them and may halve them.
     */
    private static int scale = 6000;
    private static int radius = 900;

    /**
     * Two presets: the HIGH pair gives ten times the resolution and padding of the LOW pair.
     */
    private static final int SCALE_HIGH = 6000;
    private static final int RADIUS_HIGH = 900;
    private static final int SCALE_LOW = 600;
    private static final int RADIUS_LOW = 90;

    // 热力图上下左右需要留一定padding
    private static final float PADDING_RATIO = .15f;

    /**
     * Toggle key read by isFixBlurEnabled; it chooses between the HIGH and LOW presets.
     */
    private static final String APOLLO_BLUR_KEY = "xmap_hotmap_fix_blur_radius";


    /**
     * @param context          应用程序的 context
     * @param heatCells        热力格子数据
     * @param transparencySize 透明度系数
     * @return 应返回一份 Bitmap，一个所在的经纬度范围，以及对应在图片里的什么位置
     */
    public static BitmapWithBounds createBitmapFromHeatData(Context context, List<HeatInfoResult.HeatCell> heatCells, double transparencySize) {
        // 这些异常情况暂时通过返回空的东西给外面
        if (context == null || heatCells == null) {
            Logger.getInstance().log(TAG, "createBitmapFromHeatData failed");
            return null;
        }

        // The preset is chosen again on every call, which also undoes any halving left over from
        // an earlier call with a wide span.
        if (isFixBlurEnabled()) {
            scale = SCALE_HIGH;
            radius = RADIUS_HIGH;
        } else {
            scale = SCALE_LOW;
            radius = RADIUS_LOW;
        }

        // screenWidth is used only as a positive guard for the shrink branch below, not for
        // sizing.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        double minLat = 0;
        double maxLat = 0;
        double minLng = 0;
        double maxLng = 0;
        LatLngBounds bounds;

        Bitmap bitmap;
        int width = 0;
        int height = 0;
        try {
            // First pass: the bounding box covers every vertex of every non-empty cell, and the
            // first vertex found seeds all four extremes.
            boolean isFirst = true;
            for (HeatInfoResult.HeatCell cell : heatCells) {
                if (cell != null && cell.vertex != null && !cell.vertex.isEmpty()) {
                    for (HeatInfoResult.HeatLatLng vertex : cell.vertex) {
                        LatLng point = new LatLng(vertex.lat, vertex.lng);
                        if (isFirst) {
                            isFirst = false;
                            minLat = maxLat = point.latitude;
                            minLng = maxLng = point.longitude;
                            continue;
                        }

                        if (point.latitude > maxLat) {
                            maxLat = point.latitude;
                        }

                        if (point.latitude < minLat) {
                            minLat = point.latitude;
                        }

                        if (point.longitude < minLng) {
                            minLng = point.longitude;
                        }

                        if (point.longitude > maxLng) {
                            maxLng = point.longitude;
                        }
                    }
                }
            }
            // 如果经度或纬度的范围为0，后面的逻辑是无法计算的，所以这里做了提前返回
            if (Double.compare(maxLat, minLat) == 0 || Double.compare(maxLng, minLng) == 0) {
                // This also covers input with no usable vertex, because all four extremes stay 0;
                // the all-null result is then rejected by isValid.
                return new BitmapWithBounds(null, null, null);
            }

            double absEastWest = Math.abs(maxLng - minLng);
            double absNorthSouth = Math.abs(maxLat - minLat);
            // Each side gains 15% of the span; for a longitude span of 0.2, paddingLng is 0.03, so
            // the bounds run from minLng - 0.03 to maxLng + 0.03.
            double paddingLat = absNorthSouth * PADDING_RATIO;
            double paddingLng = absEastWest * PADDING_RATIO;

            NavLog.log(TAG, "absEastWest=" + absEastWest + " absNorthSouth=" + absNorthSouth);
            bounds = new LatLngBounds(
                    new LatLng(minLat - paddingLat, minLng - paddingLng),
                    new LatLng(maxLat + paddingLat, maxLng + paddingLng));
            // 在小范围内，可以用平面直角坐标系来计算，因此我们粗略假设东西南北是由经纬度算到的
            // 补上padding，左右各一个，所以总长是 scale*absEastWest + 2*padding
            int eastWestPadding = (int) (radius * absEastWest);
            int northSouthPadding = (int) (radius * absNorthSouth);
            // Worked example with the HIGH preset and a longitude span of 0.1: eastWestPadding =
            // (int)(900 * 0.1) = 90 and realWidth = 600 + 2 * 90 = 780 pixels.
            int realWidth = (int) (scale * absEastWest) + 2 * eastWestPadding;
            // 由于我们的坐标系是反向的，因此上下是反的
            int realHeight = (int) (scale * absNorthSouth) + 2 * northSouthPadding;

            // 范围过大时规避内存超出：宽高各缩小为原来的1/2，即总的图片大小缩小为原来的1/4
            if (screenWidth > 0 && (absEastWest > 3.0 || absNorthSouth > 3.0)) {
                // Spans over 3 degrees halve the sizes already computed instead of recomputing
                // them, and the halved scale and radius are then used for the vertex coordinates
                // below.
                Logger.getInstance().log(TAG, "realWidth =" + realWidth + " is too big than screenWidth =" + screenWidth);
                scale = scale / 2;
                radius = radius / 2;
                realWidth = (int) (realWidth * 0.5);
                realHeight = (int) (realHeight * 0.5);
                northSouthPadding = (int) (northSouthPadding * 0.5);
                eastWestPadding = (int) (eastWestPadding * 0.5);
            }

            // An ARGB_4444 bitmap uses 2 bytes per pixel; an allocation that is too large ends in
            // the OutOfMemoryError branch.
            bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Second pass: each non-empty cell becomes one closed polygon, and null or empty cells
            // are skipped as in the first pass.
            for (HeatInfoResult.HeatCell cell : heatCells) {
                if (cell == null || cell.vertex == null || cell.vertex.isEmpty()) {
                    continue;
                }
                List<LatLng> vertex = new ArrayList<>();
                for (HeatInfoResult.HeatLatLng latlng : cell.vertex) {
                    vertex.add(new LatLng(latlng.lat, latlng.lng));
                }
                Path path = new Path();
                for (LatLng point : vertex) {
                    // 转成canvas上的坐标系，以最小的点为原点，向东为X轴正向，向北为Y轴正向
                    double yAxis = (point.latitude - minLat) * scale + northSouthPadding;
                    double xAxis = (point.longitude - minLng) * scale + eastWestPadding;
                    // The first vertex starts the contour, and every later vertex adds an edge;
                    // close() joins the last vertex back to the first.
                    if (path.isEmpty()) {
                        path.moveTo((float) xAxis, (float) yAxis);
                        continue;
                    }
                    path.lineTo((float) xAxis, (float) yAxis);
                }
                path.close();
                paint.setStyle(Paint.Style.FILL);
                Integer parsedColor;
                try {
                    // Color.parseColor throws on a color string it cannot read, and a null color
                    // fails when applyAlpha builds its StringBuffer.
                    parsedColor = parseAlphaColor(cell.color, cell.transparency, transparencySize);
                } catch (Exception e) {
                    Logger.getInstance().log(TAG, "createBitmapFromHeatData: can not parse color " + cell.color);
                    // null marks a color that could not be parsed, so every real color value,
                    // opaque white included, is still applied.
                    parsedColor = null;
                }
                // 解析失败时沿用画笔当前的颜色
                if (parsedColor != null) {
                    paint.setColor(parsedColor);
                }
                canvas.drawPath(path, paint);
            }

            // 上下翻转，使北方朝上
            final Matrix matrix = new Matrix();
            // A vertical mirror (y scaled by -1) turns the image so that north is at the top.
            matrix.setScale(1, -1);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // The center is the midpoint of the unpadded box, which is also the midpoint of the
            // padded bounds because the padding is equal on both sides.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return new BitmapWithBounds(bitmap, bounds, new LatLng((maxLat + minLat) / 2, (minLng + maxLng) / 2));
        } catch (OutOfMemoryError e) {
            // width and height are set only after drawing, so an OOM during allocation or drawing
            // reports 0 for both.
            Logger.getInstance().log(TAG, "createBitmapFromHeatData failed for oom");
            RecordResult2 record2 = ParamsManager.getInstance().getRecordResult();
            if (null != record2) {
                EventTracker.create("tech_xmap_heatinfo_oom")
                        .add("driverid", record2.getDriverId())
                        .add("phone", record2.getPhone())
                        .add("width", String.valueOf(width))
                        .add("height", String.valueOf(height))
                        .add("reason", "genbitmapoom").report();

            }
            return null;
        }
    }

    /**
     * 高斯模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Blurs with RenderScript's intrinsic blur and writes the blurred pixels back into the
        // bitmap that was passed in.
        if (null == bitmap) {
            Logger.getInstance().log(TAG, "illegal args for source Bitmap is null");
            return null;
        }
        if (null == context) {
            Logger.getInstance().log(TAG, "illegal args for context is null");
            return null;
        }
        // Below API 17 the bitmap is returned unblurred.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return bitmap;
        }
        // outBitmap is the input bitmap itself, so copyTo overwrites the caller's pixels rather
        // than making a new image.
        Bitmap outBitmap = bitmap;
        RenderScript rs = null;
        Allocation overlayAlloc = null;
        Allocation outAlloc = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
            blur = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));
            blur.setInput(overlayAlloc);
            // ScriptIntrinsicBlur accepts radii in (0, 25]; any other value throws an
            // RSRuntimeException subclass, which is handled by the branch that returns null.
            blur.setRadius(radius);
            blur.forEach(outAlloc);
            outAlloc.copyTo(outBitmap);
        } catch (RSRuntimeException e) {
            Logger.getInstance().log(TAG, "rsBlur failed for RSRuntimeException : " + e);
            RecordResult2 record2 = ParamsManager.getInstance().getRecordResult();
            if (null != record2) {
                EventTracker.create("tech_xmap_heatinfo_oom")
                        .add("driverid", record2.getDriverId())
                        .add("phone", record2.getPhone())
                        .add("width", "-1")
                        .add("height", "-1")
                        .add("reason", "rserror").report();

            }

            return null;
        } catch (OutOfMemoryError e) {
            Logger.getInstance().log(TAG, "rsBlur failed for oom");
            RecordResult2 record2 = ParamsManager.getInstance().getRecordResult();
            if (null != record2) {
                EventTracker.create("tech_xmap_heatinfo_oom")
                        .add("driverid", record2.getDriverId())
                        .add("phone", record2.getPhone())
                        .add("width", "-1")
                        .add("height", "-1")
                        .add("reason", "bluroom").report();

            }
            return null;
        } catch (ExceptionInInitializerError e) {
            Logger.getInstance().log(TAG, "rsBlur failed for UnsatisfiedLinkError");

            RecordResult2 record2 = ParamsManager.getInstance().getRecordResult();
            if (null != record2) {
                EventTracker.create("tech_xmap_heatinfo_oom")
                        .add("driverid", record2.getDriverId())
                        .add("phone", record2.getPhone())
                        .add("width", "-1")
                        .add("height", "-1")
                        .add("reason", "initerror").report();

            }

            return outBitmap;
        } catch (NoClassDefFoundError e) {
            Logger.getInstance().log(TAG, "rsBlur failed for NoClassDefFoundError");

            RecordResult2 record2 = ParamsManager.getInstance().getRecordResult();
            if (null != record2) {
                EventTracker.create("tech_xmap_heatinfo_oom")
                        .add("driverid", record2.getDriverId())
                        .add("phone", record2.getPhone())
                        .add("width", "-1")
                        .add("height", "-1")
                        .add("reason", "noclassdef").report();

            }
            return outBitmap;
        } finally {
            // The RenderScript resources are destroyed on every path.
            if (blur != null) {
                blur.destroy();
            }
            if (outAlloc != null) {
                outAlloc.destroy();
            }
            if (overlayAlloc != null) {
                overlayAlloc.destroy();
            }
            if (rs != null) {
                rs.destroy();
            }
        }
        return outBitmap;
    }


    /**
     * Throws whenever applyAlpha or Color.parseColor rejects the input; createBitmapFromHeatData
     * catches this for each cell.
     */
    public static int parseAlphaColor(String originColor, double transparency, double transparencySize) {
        return Color.parseColor(applyAlpha(originColor, transparency, transparencySize));
    }

    /**
     * Expects '#RRGGBB' and inserts a two-digit alpha after the '#'; with transparency 0.5 and
     * size 1, alpha = round(127.5) = 128, so "#FF0000" becomes "#80FF0000".
     */
    public static String applyAlpha(String originColor, double transparency, double transparencySize) {
        String transparencyHex;
        int alpha = (int) Math.round(transparency * 255 * transparencySize);
        transparencyHex = Integer.toHexString(alpha);
        // A single hex digit is zero-padded, so alpha 10 gives "0a" and keeps the string at eight
        // hex digits.
        if (transparencyHex.length() < 2) {
            transparencyHex = "0" + transparencyHex;
        }
        StringBuffer buffer = new StringBuffer(originColor);
        buffer.insert(1, transparencyHex);
        return buffer.toString();
    }

    /**
     * 需要校验图片有效性
     */
    public static boolean isValid(BitmapWithBounds bitmapWithBounds) {
        // All three fields must be non-null; a result from the zero-span early return fails the
        // bitmap check.
        if (bitmapWithBounds == null) {
            Logger.getInstance().log(TAG, "isValid return false for bitmapWithBounds is null");
            return false;
        }
        if (bitmapWithBounds.bitmap == null) {
            Logger.getInstance().log(TAG, "isValid return false for bitmap is null");
            return false;
        }
        if (bitmapWithBounds.bounds == null) {
            Logger.getInstance().log(TAG, "isValid return false for bounds is null");
            return false;
        }
        if (bitmapWithBounds.center == null) {
            Logger.getInstance().log(TAG, "isValid return false for latlng is null");
            return false;
        }
        return true;
    }

    /**
     * A missing toggle counts as disabled, which selects the LOW preset.
     */
    private static boolean isFixBlurEnabled() {
        ApolloToggle apolloToggle = ApolloClient.getToggle(APOLLO_BLUR_KEY, false);
        if (apolloToggle != null) {
            return apolloToggle.isEnabled();
        }
        return false;
    }

    /**
     * 返回一份 Bitmap，一个所在的经纬度范围，以及对应在图片里的什么位置
     * 内存泄露风险：保存了bitmap数据
     */
    public static class BitmapWithBounds {
        /**
         * The bitmap is north-up, and its edges match the padded bounds; center is the midpoint of
         * those bounds.
         */
        public Bitmap bitmap;
        public LatLngBounds bounds; // 有了这个 bounds 就可以直接定位到整个图片了，中心是 bounds 中心
        public LatLng center;

        BitmapWithBounds(Bitmap bitmap, LatLngBounds bounds, LatLng center) {
            this.bitmap = bitmap;
            this.bounds = bounds;
            this.center = center;
        }
    }
}
