/*
 * Static helpers for the address picker: showing and hiding the soft keyboard, a one-second click
 * throttle, dp/px conversion, screen size and screen-on checks, and spotting network errors. They
 * also trim, compare and convert cities, scan point pairs for pickup and destination, and map an
 * entrance page type to a page name. The only shared state is the last accepted click time used by
 * isFastClick. System services are fetched through SystemHookUtil.getSystemService, and log
 * discards everything passed to it.
 */
package com.sdk.address.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.FastFrameUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * 业务相关工具方法
 */
public class AddressUtils {
    /**
     * Does nothing without a context or a focused view; otherwise hides the keyboard for the
     * focused view's window.
     */
    public static void hideKeyboard(Context context, View currentFocus) {
        if (context == null) {
            return;
        }
        if (currentFocus == null) {
            return;

        }
        InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(context, Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText currentFocus) {
        if (context == null) {
            return;
        }

        if (currentFocus == null) {
            return;
        }
        // The cursor is shown and focus requested first, because the input method shows the
        // keyboard only for the view that has focus.
        currentFocus.setCursorVisible(true);
        currentFocus.requestFocus();
        InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(context, Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(currentFocus, 0);
    }

    /**
     * 1秒内只允许执行一次
     */
    private static long lastClickTime;

    /**
     * Returns false and records the time when more than 1000 ms have passed since the last
     * accepted click; otherwise it returns true without updating, so a burst is measured from its
     * first tap. For example, accepted at 5000, a tap at 5800 gives true and one at 6001 gives
     * false with a new mark of 6001.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - lastClickTime > 1000) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    public static int dp2px(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Truncates without rounding: 27 px at density 2.0 gives 13.5, which becomes 13, so
        // converting back does not always return the start value.
        return (int) (pxValue / metrics.density);
    }

    /**
     * 判断是否是平板
     * */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        boolean isLargeScreen = false;
        WindowManager wm = (WindowManager) SystemHookUtil.getSystemService(context, Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Raw pixels, not dp, are compared and both bounds must be exceeded: a 1080x1920 portrait
        // display passes, while a width of 720 fails.
        if (metrics.heightPixels > 1000 && metrics.widthPixels > 750) {
            isLargeScreen = true;
        }
        return isLargeScreen;
    }

    /**
     * 判断是否网络异常
     */
    public static boolean isNetworkException(Throwable throwable) {

        // Null gives false; only the throwable itself is checked, not its cause.
        return throwable != null && (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException);
    }

    public static String trimCityName(Context context, CharSequence cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        // The name loses its last character only when that character equals the
        // poi_one_address_city string and the name is longer than two characters, so a
        // two-character name keeps it.
        CharSequence lastChar = cityName.subSequence(cityName.length() - 1, cityName.length());
        cityName = context.getResources().getString(R.string.poi_one_address_city).equals(lastChar)
                && cityName.length() > 2 ? cityName.subSequence(0, cityName.length() - 1) : cityName;
        return cityName.toString();
    }

    /** A city id the city list never gives (none set, or negative). */
    public static boolean isCityInvalid(int cityId) {
        return cityId <= 0;
    }

    public static boolean isSameCity(RpcCity city1, RpcCity city2) {
        if (city1 == null || city2 == null) {
            // Two nulls count as the same city and one null does not; otherwise the id and the
            // case-insensitive name must both match.
            return city1 == null && city2 == null;
        }
        return city1.cityId == city2.cityId && city1.name.equalsIgnoreCase(city2.name);
    }

    /**
     * A null city gives null; the name goes through trimCityName.
     */
    public static RpcPoiBaseInfo toPoiBaseInfo(RpcCity city, Context context) {
        RpcPoiBaseInfo poiBaseInfo = null;
        if (city != null) {
            poiBaseInfo = new RpcPoiBaseInfo();
            poiBaseInfo.city_name = trimCityName(context, city.name);
            poiBaseInfo.city_id = city.cityId;
            poiBaseInfo.lat = city.lat;
            poiBaseInfo.lng = city.lng;
        }
        return poiBaseInfo;
    }

    public static RpcCity toCity(RpcPoiBaseInfo poiBaseInfo) {
        // poiBaseInfo must not be null; an empty name or an id of 0 yields null, and the
        // coordinates are narrowed to float.
        if (TextUtils.isEmpty(poiBaseInfo.city_name) || poiBaseInfo.city_id == 0) {
            return null;
        }
        RpcCity currentCity = new RpcCity();
        currentCity.cityId = poiBaseInfo.city_id;
        currentCity.name = poiBaseInfo.city_name;
        currentCity.lat = (float) poiBaseInfo.lat;
        currentCity.lng = (float) poiBaseInfo.lng;
        return currentCity;
    }

    /**
     * A destination is a pair with addressType 2 and a non-null rpcPoi; null entries are skipped,
     * and the list itself must not be null.
     */
    public static boolean hasDestinationPair(ArrayList<PoiSelectPointPair> pairs) {
        boolean res = false;
        for (int i = 0; i < pairs.size(); ++i) {
            PoiSelectPointPair pair = pairs.get(i);
            if (pair != null) {
                if (pair.addressType == 2 && pair.rpcPoi != null) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Returns the first pair with addressType 1 and a non-null rpcPoi, or null when none matches.
     */
    public static PoiSelectPointPair findPickupPair(ArrayList<PoiSelectPointPair> pairs) {
        for (int i = 0; i < pairs.size(); ++i) {
            PoiSelectPointPair pair = pairs.get(i);
            if (pair != null) {
                if (pair.addressType == 1 && pair.rpcPoi != null) {
                    return pair;
                }
            }
        }
        return null;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) SystemHookUtil.getSystemService(context, Context.POWER_SERVICE);
        // Since log discards its input, this line only queries isScreenOn one extra time.
        log("addr_debug", "powerManager.isScreenOn()==" + powerManager.isScreenOn());
        return powerManager.isScreenOn();
    }

    public static String getConfirmPageName(PoiSelectParam param) {
        // Starts from confirmEntrancePage and replaces it only for types 1 to 4; case 4 runs into
        // default, which just breaks, so it yields "airportpage".
        String departureConfirmPageName = param.confirmEntrancePage;
        switch (param.entranceDepartureConfirmPageType) {
            case 1:
                departureConfirmPageName = "startdestination";
                break;
            case 2:
                departureConfirmPageName = "checkpage";
                break;
            case 3:
                departureConfirmPageName = "orderblock";
                break;
            case 4:
                departureConfirmPageName = "airportpage";
            default:
                break;
        }
        return departureConfirmPageName;
    }

    public static String wayPointsToString(ArrayList<WayPointDataPair> wpts) {
        // Wraps each non-null waypoint's toString in eight dashes on each side and joins the
        // pieces with no separator; an empty list gives "".
        String ret = "";
        if (!FastFrameUtils.isEmpty(wpts)) {
            for (WayPointDataPair wp : wpts) {
                if (wp != null) {
                    ret += "--------" + wp.toString() + "--------";
                }
            }
        }
        return ret;
    }

    /**
     * 检查group是否为空
     */
    public static boolean hasCityWithoutGroup(ArrayList<RpcCity> cities) {
        // Returns true at the first city whose group is null or empty; an empty list gives false.
        // Entries must be non-null.
        if (FastFrameUtils.isEmpty(cities))
            return false;

        for (RpcCity city : cities) {
            if (TextUtils.isEmpty(city.group))
                return true;
        }
        return false;
    }

    /** The item's city follows the place it holds when that place lies in another city. */
    public static void updateCity(Context context, com.sdk.address.widget.DepartureConfirmCityAndAddressItem item) {
        // When toCity yields null (empty name or id 0), the item keeps its current city.
        com.sdk.poibase.model.RpcPoi poi = item.getRpcPoi();
        if (poi != null && poi.base_info != null) {
            RpcCity city = toCity(poi.base_info);
            if (city != null && !isSameCity(city, item.getCurrentRpcCity())) {
                item.setCurrentCity(city);
            }
        }
    }

    /**
     * The body is empty, so every call has no effect.
     */
    public static void log(String tag, String content) {
        // 日志输出已关闭
    }
}
