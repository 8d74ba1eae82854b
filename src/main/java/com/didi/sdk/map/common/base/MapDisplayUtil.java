/*
 * Static helpers for the home-page pin and its bubble. They compare POIs by coordinates or name
 * and convert between dp and pixels. They also decide whether a sensing point lies within the
 * distance allowed for a zoom level, turn a view into a bitmap, and split a long address into at
 * most two display lines. The only shared static state is the debugEnabled flag read by debugLog.
 * Distance checks divide a pixel distance by screen density and compare the result with
 * SensingConstants through getDistanceLimit. breakLine picks the English or Chinese splitter from
 * the current locale code and reports how many lines it produced through the first slot of a
 * caller-supplied array.
 */
package com.didi.sdk.map.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.base.model.CoordinateLatLng;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.SensingConstants;
import com.didi.sdk.map.common.base.sensing.marker.SensingMarker;
import com.didi.sdk.map.language.LocaleManager;
import com.didi.sdk.util.DisplayUtil;
import com.didi.sdk.util.PoiIdValidator;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.security.safecollector.SafeCollector;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页大头针工具类
 */
public class MapDisplayUtil {

    /**
     * Gate for debugLog; while it is false, debug calls produce no output.
     */
    private static boolean debugEnabled;

    /**
     * 是否相同地址的POI
     *
     * @param poi1
     * @param poi2
     */
    public static boolean isSamePoiLocation(RpcPoi poi1, RpcPoi poi2) {
        // Uses exact double equality on lat and lng, so points one rounding step apart count as
        // different; findPoiByLatLng uses a tolerance instead. A null POI on either side gives
        // false.
        return poi1 != null && poi2 != null
                && poi1.base_info.lat == poi2.base_info.lat && poi1.base_info.lng == poi2.base_info.lng;
    }

    /**
     * 判断poi列表是否有相同地址的POI
     *
     * @param pois
     * @param poi
     */
    public static boolean containsSameLocation(final List<RpcPoi> pois, final RpcPoi poi) {
        // A null or empty list, or a null poi, gives false; otherwise the loop returns on the
        // first item with exactly equal coordinates.
        if (!CollectionUtil.isEmpty(pois) && poi != null) {
            for (RpcPoi item : pois) {
                if (isSamePoiLocation(item, poi)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断poi列表是否有相同地址和名称的POI
     *
     * @param pois
     * @param poi
     */
    public static boolean containsSameNamePoi(final List<RpcPoi> pois, final RpcPoi poi) {
        if (!CollectionUtil.isEmpty(pois) && poi != null) {
            for (RpcPoi item : pois) {
                // Both the exact coordinates and a non-empty, equal display name must match, so
                // two POIs with empty names never count as the same.
                if (isSamePoiLocation(item, poi) && isSameName(item, poi)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 比较两个poi的名字是否一样
     *
     * @param poi1
     * @param poi2
     */
    private static boolean isSameName(RpcPoi poi1, RpcPoi poi2) {
        return poi1 != null && poi1.base_info != null
                && poi2 != null && poi2.base_info != null
                && !TextUtils.isEmpty(poi1.base_info.displayname) && !TextUtils.isEmpty(poi2.base_info.displayname)
                && poi1.base_info.displayname.equals(poi2.base_info.displayname);
    }

    /**
     * 判断大头针列表是否有相同地址的POI
     *
     * @param pois
     * @param poi
     */
    public static boolean containsBubblePoi(final List<SensingMarker> pois, final RpcPoi poi) {
        if (!CollectionUtil.isEmpty(pois) && poi != null) {
            for (SensingMarker item : pois) {
                // Null markers are skipped; a marker matches when its POI has exactly the same
                // coordinates.
                if (item != null && isSamePoiLocation(item.getPoi(), poi)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 找到大头针列表中相同地址的POI
     *
     * @param pois
     * @param poi
     */
    public static SensingMarker findBubblePoi(final List<SensingMarker> pois, final RpcPoi poi) {
        if (!CollectionUtil.isEmpty(pois) && poi != null) {
            for (SensingMarker item : pois) {
                if (item != null && isSamePoiLocation(item.getPoi(), poi)) {
                    // The first matching marker in list order is returned; null when none match.
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 类型转换
     *
     * @param info
     */
    public static LatLng toLatLng(final CoordinateInfo info) {
        if (info == null) {
            return null;
        }
        // Altitude is carried over along with latitude and longitude.
        return new LatLng(info.lat, info.lng, info.altitude);
    }

    /**
     * 获取App接入类型
     *
     * @param context
     */
    public static String getAppType(Context context) {
        // Any package name not listed in the switch keeps the default "1".
        String appType = "1";
        String packageName = SafeCollector.getPackageName(context.getApplicationContext());
        switch (packageName) {
            case "com.didi.es.psngr":
                appType = "3";
                break;
            case "com.sdu.didi.gsui":
                appType = "2";
                break;
        }
        return appType;
    }

    /**
     * 是否与当前语言一致
     *
     * @param scene
     */
    public static boolean isCurrentSource(String scene) {
        // Exact, case-sensitive comparison between the current locale code and scene.
        return LocaleManager.getInstance().getLocaleCode().equals(scene);
    }

    /**
     * 判断距离起点在某个比例尺范围内
     *
     * @param outcome 距离
     * @param level   感知点传入的自定义zoomLevle
     * @param context
     */
    public static boolean isWithinDistance(double outcome, final int level, Context context) {
        boolean isInRange = false;
        if (context == null) {
            return false;
        }
        // A negative distance is treated as out of range.
        if (outcome < 0) {
            return isInRange;
        }

        // Dividing by density turns the pixel distance into dp before the comparison. For example,
        // 270 px at density 3 is 90 dp, which passes at level 2 (limit 90). An unknown level has a
        // limit of 0, so only a distance of 0 passes.
        isInRange = (outcome / DisplayUtil.getDensity(context)) <= getDistanceLimit
                (level);
        return isInRange;
    }

    /**
     * Density of the current display metrics, used by dpToPx for scaling.
     */
    public static float getDensity(final Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据地图接入方类型获取最终接入方名字简称
     *
     * @param type
     */
    public static String getVendorName(MapVendor type) {
        // Each known vendor maps to a short lowercase code; any other vendor keeps the initial
        // value.
        String vendorName = "";
        switch (type) {
            case DIDI:
                vendorName = "dmap";
                break;
            case AMAP:
                vendorName = "amap";
                break;
            case TENCENT:
                vendorName = "tmap";
                break;
            case GOOGLE:
                vendorName = "gmap";
                break;
            default:
                break;
        }
        return vendorName;
    }

    /**
     * 获取对应比例尺的距离范围
     *
     * @param level
     */
    public static float getDistanceLimit(int level) {
        // Delegates to the per-level table; a level not in the table yields 0.
        return SensingConstants.getSizeForLevel(level);
    }

    /**
     * 获取气泡显示padding
     */
    public static Padding getBubblePadding(Context context) {
        if (context == null) {
            // Without a context no density is available, so these values are used directly as
            // pixels.
            return new Padding(30, 100, 30, 500);
        }
        // With a context the four sides are given in dp and scaled; for example, 170 dp at density
        // 3 becomes 510 px.
        return new Padding(dpToPx(context, 10), dpToPx(context, 25), dpToPx(context, 10), dpToPx(context, 170));
    }

    /**
     * 把view转换成bitmap
     *
     * @param view
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        // Wrap-content params with UNSPECIFIED measure specs let the view take its natural content
        // size, which becomes the bitmap size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(measuredWidth, measuredHeight);

        // The view must be laid out at its measured size before the drawing cache is built; a view
        // that has not been laid out has zero size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 根据经纬度从POI列表中获取已存在的POI信息，如果不存在则返回null
     *
     * @param address
     * @param latLng
     */
    public static RpcPoi findPoiByLatLng(List<RpcPoi> address, LatLng latLng) {
        if (latLng == null || address == null || address.isEmpty()) {
            return null;
        }
        for (RpcPoi cusPoi : address) {
            // Coordinates are compared within the tolerance of GeoUtils.isSameLocation, not
            // exactly. The first POI in list order that falls within that tolerance is returned.
            LatLng currentLatLng = new LatLng(cusPoi.base_info.lat, cusPoi.base_info.lng);
            if (GeoUtils.isSameLocation(currentLatLng, latLng)) {
                return cusPoi;
            }
        }
        return null;
    }

    /**
     * 根据dp值转为pix像素
     *
     * @param ctx
     * @param dp
     */
    public static int dpToPx(final Context ctx, float dp) {
        float scale = getDensity(ctx);
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example, 10
        // dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 是否是十六进制颜色值
     *
     * @param hex
     */
    public static boolean isHexColor(String hex) {
        // Accepts '#' followed by exactly 6 or 8 hex digits in either case; a 3-digit form or a
        // missing '#' fails.
        return !TextUtils.isEmpty(hex) && (hex.matches("^#([0-9a-fA-F]{6})$")
                || hex.matches("^#([0-9a-fA-F]{8})$"));
    }

    /**
     * 调试
     *
     * @param tag
     * @param content
     */
    public static void debugLog(String tag, String content) {
        if (debugEnabled) {
            Log.d(tag, "---dev2019---" + content);
        }
    }

    private static String wifiInfoToJson(LocDataDef.LocWifiInfo ll) {
        // A JSONException is ignored, so the result holds whichever keys were added before it was
        // thrown.
        JSONObject root = new JSONObject();
        try {
            root.put("bssid", ll.mac);
            root.put("ssid", ll.ssid);
            root.put("level", ll.level);
            root.put("time_diff", ll.time_diff);
        } catch (JSONException e) {
        }
        return root.toString();
    }

    /**
     * 获取上次定位信息
     *
     * @param context
     */
    public static LatLng getLastLocation(Context context) {
        DIDILocation location = null;

        LatLng latLng = null;
        if (context != null) {
            // A null context or no last known location gives null; altitude is not carried into
            // the LatLng.
            location = DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return latLng;
    }

    /**
     * 获取坐标系统信息
     *
     * @param map
     */
    public static CoordinateLatLng getCoordinateInfo(Map map) {
        // A null map or camera position gives a null center, but a CoordinateLatLng is still
        // returned.
        LatLng mapCenter = map != null && map.getCameraPosition() != null ? map.getCameraPosition().target : null;
        // The coordinate type is labelled gcj02 here regardless of map vendor, unlike
        // GeoUtils.getCoordinateType.
        return new CoordinateLatLng(mapCenter, "gcj02");
    }

    /**
     * 获取poi的全部信息，如果有多个，每行显示一个
     *
     * @param lstPois
     */
    public static String poiListToString(final List<RpcPoi> lstPois) {
        String ret = "";
        if (!CollectionUtil.isEmpty(lstPois)) {
            StringBuilder sb = new StringBuilder();
            for (RpcPoi poi : lstPois) {
                if (poi != null) {
                    // Null entries are skipped, and each POI line ends with a newline, including
                    // the last; a null or empty list gives an empty string.
                    sb.append(poi.toString()).append("\n");
                }
            }
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * 地址过长添加换行符
     *
     * @param content
     * @param intArray
     */
    public static String breakLine(String content, final int[] intArray) {
        // intArray must have at least one slot, because slot 0 receives the line count; invalid
        // content sets it to 0 and is returned unchanged.
        if (PoiIdValidator.isInvalid(content)) {
            intArray[0] = 0;
            return content;
        }

        String curLanguage = LocaleManager.getInstance().getLocaleCode();
        // Only the exact code en-US uses word-based splitting; every other locale uses the fixed
        // 10-character split.
        if (curLanguage.equals("en-US")) {
            return breakLineEnglish(content, intArray);
        } else {
            return breakLineChinese(content, intArray);
        }
    }

    /**
     * 获取中文展现信息
     *
     * @param content
     * @param intArray
     */
    private static String breakLineChinese(String content, final int[] intArray) {
        if (PoiIdValidator.isInvalid(content)) {
            return getDefaultText();
        }
        String newLineChar = "\n";
        int length = content.length();
        // Ten characters or fewer fit on one line and are returned as they are, without writing to
        // intArray.
        if (length <= 10) {
            return content;
        } else {
            List<String> lstString = new ArrayList<>();
            lstString.add(content.substring(0, 10));
            lstString.add(content.substring(10));
            String firstLine = lstString.get(0);
            StringBuilder sb = new StringBuilder();
            String secondLine = null;
            char ch = firstLine.charAt(firstLine.length() - 1);
            secondLine = lstString.get(1);
            // A '(' ending the first line moves down, and a ')' starting the second line moves up,
            // so a bracket is not left alone at a line edge.
            if ('(' == ch) {
                firstLine = firstLine.substring(0, firstLine.length() - 1);
                secondLine = "(" + secondLine;
            } else if (')' == secondLine.charAt(0)) {
                firstLine += ")";
                if (secondLine.length() > 1) {
                    secondLine = secondLine.substring(1);
                } else {
                    secondLine = "";
                }
            }
            //以'-'结尾首字母显示
            if (!TextUtils.isEmpty(secondLine) && '-' == secondLine.charAt(0)) {
                firstLine += "-";
                if (secondLine.length() > 1) {
                    secondLine = secondLine.substring(1);
                } else {
                    secondLine = "";
                }
            }
            sb.append(firstLine);
            if (secondLine != null && secondLine.length() > 0) {
                sb.append(newLineChar);
                int secondLineLen = secondLine.length();
                // A second line of 10 or more characters is cut to 10 and given "...". The
                // exception is a 20-character text whose second line is 11 characters, starts with
                // '(' and contains ')', which can only happen after a '(' moved down; that line is
                // kept whole. For example, 25 plain characters give 10 on the first line and the
                // next 10 plus "..." on the second.
                if ((secondLineLen >= 10) && (((length == 20) && (secondLineLen == 11) && (secondLine.startsWith("(")) && (secondLine.contains(")"))) == false)) {
                    // When one ')' or '-' moved up from a 21-character text, the second line is 10
                    // long and is cut to 9 instead.
                    if ((length == 21) && (secondLineLen == 10)) {
                        secondLine = secondLine.substring(0, 9);
                    } else {
                        secondLine = secondLine.substring(0, 10);
                    }
                    secondLine += "...";
                }
                // The line count is 2 when anything remains for the second line, otherwise 1.
                intArray[0] = 2;
                sb.append(secondLine);
            } else {
                intArray[0] = 1;
            }
            return sb.toString();
        }
    }

    /**
     * 获取英文展现信息
     *
     * @param content
     * @param intArray
     */
    private static String breakLineEnglish(String content, final int[] intArray) {
        try {
            if (PoiIdValidator.isInvalid(content)) {
                return getDefaultText();
            }
            String newLineChar = "\n";
            String secondLine = null;
            int length = content.length();
            StringBuilder sb = null;
            // English text allows 20 characters before any split.
            if (length <= 20) {
                return content;
            } else {
                String subString = content.substring(0, 20);
                // The split falls after the last space within the first 20 characters, so a word
                // is not broken; the space stays at the end of the first line.
                int lastIndexOf = subString.lastIndexOf(" ");
                List<String> lstString = new ArrayList<>();
                if (lastIndexOf != -1) {
                    lstString.add(content.substring(0, lastIndexOf + 1));
                    lstString.add(content.substring(lastIndexOf + 1));
                    String firstLine = lstString.get(0);
                    sb = new StringBuilder();
                    char ch = firstLine.charAt(firstLine.length() - 1);
                    secondLine = lstString.get(1);
                    if ('(' == ch) {
                        firstLine = firstLine.substring(0, firstLine.length() - 1);
                        secondLine = "(" + secondLine;
                    } else if (')' == secondLine.charAt(0)) {
                        firstLine += ")";
                        if (secondLine.length() > 1) {
                            secondLine = secondLine.substring(1);
                        } else {
                            secondLine = "";
                        }
                    }

                    //以'-'结尾首字母显示
                    if (!TextUtils.isEmpty(secondLine) && '-' == secondLine.charAt(0)) {
                        firstLine += "-";
                        if (secondLine.length() > 1) {
                            secondLine = secondLine.substring(1);
                        } else {
                            secondLine = "";
                        }
                    }

                    sb.append(firstLine);
                    if (secondLine != null && secondLine.length() > 0) {
                        sb.append(newLineChar);
                        int secondLineLen = secondLine.length();
                        // A second line of 20 or more characters is trimmed to its first 17
                        // characters plus "...". The exception is a 40-character text whose second
                        // line is 21 characters, starts with '(' and contains ')', which is kept
                        // whole.
                        if ((secondLineLen >= 20) && (((length == 40) && (secondLineLen == 21) && (secondLine.startsWith("(")) && (secondLine.contains(")"))) == false)) {
                            if ((length == 41) && (secondLineLen == 20)) {
                                secondLine = secondLine.substring(0, 19 - 2);
                            } else {
                                secondLine = secondLine.substring(0, 19 - 2);
                            }
                            secondLine += "...";
                        }
                        intArray[0] = 2;
                        sb.append(secondLine);
                    } else {
                        intArray[0] = 1;
                    }
                    return sb.toString();
                } else {
                    // With no space in the first 20 characters, the text is cut hard at 20 with
                    // "..." and intArray is not written.
                    return subString + "...";
                }
            }
        } catch (Exception e) {
            // Any exception during splitting is logged together with the content, and the original
            // content is returned.
            MapLogger.error("CommonPoiSelectBubble", "breakLineEnglish exception content= " + content);
            return content;
        }
    }

    /**
     * 默认展示文本
     */
    public static String getDefaultText() {
        return "";
    }
}
