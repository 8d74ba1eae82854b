/*
 * Static Android helpers for the address pages. They cover distance between coordinates,
 * coordinate-system names and their integer codes, keyboard and screen queries, a one-second click
 * debounce, conversion between RpcPoi results and cached AddressRecord entries, and density-based
 * icon scaling. toAddressList and toPoiList walk a list and pass each usable item to private
 * single-item converters, which copy the same base fields in opposite directions. The only mutable
 * state is lastClickTime, shared by every caller of isClickAllowed.
 */
package com.sdk.address.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.util.BitmapUtil;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.address.storage.AddressRecord;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

public class MapHelper {
    /**
     * Returns the distance in meters that Location.distanceBetween writes into the first slot of
     * the result array, widened from float to double.
     */
    public static double calculateDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        double fromLat = from.latitude;
        double fromLng = from.longitude;
        double toLat = to.latitude;
        double toLng = to.longitude;
        Location.distanceBetween(fromLat, fromLng, toLat, toLng, results);
        return (double)results[0];
    }

    /**
     * Null, empty, "gcj02" and any unrecognised name all map to 2; only "bd09" gives 1 and "wgs84"
     * gives 3.
     */
    public static int getCoordTypeCode(String coordType) {
        if(TextUtils.isEmpty(coordType)) {
            return 2;
        }
        switch(coordType) {
            case "bd09":
                return 1;
            case "wgs84":
                return 3;
            case "gcj02":
            default:
                return 2;
        }
    }

    /**
     * Only MapVendor.GOOGLE gets "wgs84"; every other vendor, and null, gets "gcj02".
     */
    public static String getCoordType(MapVendor vendor) {
        return vendor == MapVendor.GOOGLE?"wgs84":"gcj02";
    }

    /**
     * Inverse of getCoordTypeCode for codes 1 to 3. Any other code falls back to "gcj02", so
     * getCoordTypeCode(getCoordTypeName(7)) gives 2.
     */
    public static String getCoordTypeName(int code) {
        switch(code) {
            case 1:
                return "bd09";
            case 2:
                return "gcj02";
            case 3:
                return "wgs84";
            default:
                return "gcj02";
        }
    }

    public static void hideKeyboard(Context context, View view) {
        // Does nothing when either argument is null. The window token comes from the given view,
        // and flag 0 requests no extra hide conditions.
        if(context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(context,"input_method");
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNewCityListEnabled() {
        return ApolloSdk.getToggle("map_new_city_list_page").isAllow();
    }

    /**
     * Two nulls count as the same city and a single null as a different one; otherwise only cityId
     * is compared.
     */
    public static boolean isSameCity(RpcCity city, RpcCity otherCity) {
        boolean same;
        if(city != null && otherCity != null) {
            if(city.cityId == otherCity.cityId) {
                same = true;
            } else {
                same = false;
            }
        } else if(city == null && otherCity == null) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    public static boolean checkFlag(String key, boolean defaultValue) {
        return false;
    }

    private static long lastClickTime = 0L;
    private static final int CLICK_INTERVAL_MS = 1000;

    /**
     * 判断是否可以点击
     *
     * @return 禁止点击返回false，否则返回true
     */
    public static boolean isClickAllowed() {
        long curClickTime = System.currentTimeMillis();
        // The interval is measured from the previous call, whether or not that call was allowed,
        // because lastClickTime is updated on every call. Taps at t, t+600 and t+1500 ms give
        // true, false, false, since t+1500 is only 900 ms after t+600.
        boolean result = (curClickTime - lastClickTime) >= CLICK_INTERVAL_MS;
        lastClickTime = curClickTime;
        return result;
    }

    public static int getScreenHeight(Context context) {
        // Reads the default display's height in pixels through the window service; getScreenWidth
        // below does the same for width.
        WindowManager manage = (WindowManager) SystemHookUtil.getSystemService(context,"window");
        Display display = manage.getDefaultDisplay();
        return display.getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager manage = (WindowManager) SystemHookUtil.getSystemService(context,"window");
        Display display = manage.getDefaultDisplay();
        return display.getWidth();
    }

    public static boolean isLargeScreen(Context context) {
        if (context == null)
            return false;
        WindowManager wm = (WindowManager) SystemHookUtil.getSystemService(context,"window");
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // A null context counts as not large, and both pixel sides must strictly pass: 1080 wide
        // by 1920 high is large, while 720 by 1280 is not because 720 is not above 750.
        return metrics.heightPixels > 1000 && metrics.widthPixels > 750;
    }

    private static final String DEFAULT_LEVEL_KEY = "default_level";
    private static final String EFFECTIVE_DISTANCE_KEY = "effective_distance";
    private static final String START_POINT_EFFECTIVE_DISTANCE_KEY = "android_startpoint_effective_distance";
    private static final String EFFECTIVE_TIME_KEY = "effective_time";
    private static final String START_POINT_EFFECTIVE_TIME_LIMIT_KEY = "android_startpoint_effective_time_limit";
    private static final String FIRSTPAGE_VIEWLEVEL_KEY = "android_map_firstpage_viewlevel";
    private static final float DEFAULT_ZOOM_LEVEL = 17.0f;
    private static final int TIME_LIMIT_MS = 300 /* s */ * 1000;
    private static final int THRESHOLD_COUNT = 30;

    public static boolean isRecSugEmpty(RpcRecSug recSug) {
        // A null recSug or one with no results counts as empty. Otherwise only the first result's
        // isValid decides, and later entries are never checked.
        if (recSug == null || CollectionUtil.isEmpty(recSug.result))
            return true;
        if (!CollectionUtil.isEmpty(recSug.result) && !recSug.result.get(0).isValid())
            return true;
        else
            return false;
    }

    public static List<AddressRecord> toAddressList(List<RpcPoi> rpcPois, long expiredTime, String searchKey, int type, String remark) {
        // Always returns a new, possibly empty list. Null or invalid pois are skipped, so the
        // output can be shorter than the input while keeping its order.
        List<AddressRecord> list = new ArrayList<>();
        if (CollectionUtil.isEmpty(rpcPois))
            return list;
        for (RpcPoi poi : rpcPois) {
            if (poi == null || !poi.isValid()) {
                continue;
            }
            list.add(toAddressRecord(poi, expiredTime, searchKey, type, remark));
        }
        return list;
    }

    public static List<RpcPoi> toPoiList(List<AddressRecord> addressRecords) {
        // Returns a new list even for null or empty input, skipping null records.
        List<RpcPoi> list = new ArrayList<>();
        if (CollectionUtil.isEmpty(addressRecords))
            return list;
        for (AddressRecord record : addressRecords) {
            if (record == null)
                continue;
            list.add(toPoi(record));
        }
        return list;
    }

    private static RpcPoi toPoi(AddressRecord record) {
        RpcPoi poi = null;
        if (record != null) {
            poi = new RpcPoi();
            RpcPoiBaseInfo baseInfo = new RpcPoiBaseInfo();
            // Field pairs mirror toAddressRecord: address holds the record's city and addressAll
            // holds its category.
            baseInfo.city_id = record.getCityId();
            baseInfo.city_name = record.getCityName();
            baseInfo.address = record.getCity();
            baseInfo.addressAll = record.getCategory();
            baseInfo.displayname = record.getDisplayName();
            baseInfo.fullname = record.getFullName();
            // toAddressRecord copies no srctag, so every poi rebuilt here carries this fixed tag
            // instead.
            baseInfo.srctag = "android_recsug_na_cache_default";
            baseInfo.lat = record.getLat();
            baseInfo.lng = record.getLng();
            baseInfo.coordinate_type = record.getCoordinateType();
            baseInfo.poi_id = record.getPoiId();
            poi.searchId = record.getSearchId();
            poi.base_info = baseInfo;
        }
        return poi;
    }

    private static AddressRecord toAddressRecord(RpcPoi poi, long expiredTime, String kw, int source, String remark) {
        AddressRecord record = null;
        // Returns null for a null or invalid poi. toAddressList filters those out first, so its
        // list never holds null.
        if (poi != null && poi.isValid()) {
            record = new AddressRecord();
            // The caller's expiry time, keyword, source type and remark are stored beside the
            // copied base fields; toPoi does not read them back.
            record.setSaveEndTime(expiredTime);
            record.setCityId(poi.base_info.city_id);
            record.setCityName(poi.base_info.city_name);
            record.setCity(poi.base_info.address);
            record.setCategory(poi.base_info.addressAll);
            record.setDisplayName(poi.base_info.displayname);
            record.setFullName(poi.base_info.fullname);
            record.setLat(poi.base_info.lat);
            record.setLng(poi.base_info.lng);
            record.setCoordinateType(poi.base_info.coordinate_type);
            record.setPoiId(poi.base_info.poi_id);
            record.setSearchKey(kw);
            record.setSource(source);
            record.setRemark(remark);
        }
        return record;
    }

    /**
     * 根据手机像素密度进行图标缩放
     */
    public static Bitmap scaleBitmap(Context context, Bitmap originBitmap) {
        Bitmap bitmap;
        if (context == null) {
            return originBitmap;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Scale is relative to density 3. Density 2 gives 2/3, which turns a 90 by 90 bitmap into
        // 60 by 60, while density 3 returns the original instance unscaled, as does a null
        // context.
        float scale = density / 3;
        if (Float.compare(scale, 1.0f) != 0) {
            bitmap = BitmapUtil.scaleBitmap(originBitmap, originBitmap.getWidth() * scale, originBitmap.getHeight() * scale,
                    ImageView.ScaleType.CENTER_CROP, true);
        } else {
            bitmap = originBitmap;
        }
        return bitmap;
    }
}
