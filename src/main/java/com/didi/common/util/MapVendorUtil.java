/*
 * Picks the map vendor for the host app from its package name, with a few packages consulting
 * Apollo toggles, and exposes other toggle reads for map type, navigation features and tile
 * display. chooseVendor runs one branch chain keyed on the package name. Branches that return
 * nothing fall through to a sharetrack special case and then to the caller's requested vendor.
 * Every method is static and nothing is stored between calls.
 */
package com.didi.common.util;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.security.safecollector.SystemUtils;

public class MapVendorUtil {

    /**
     * Used only by chooseVendor's fallback substring test.
     */
    private static final String globalName = "didiglobal";
    private static final String didiName = "didi";
    private static final String tencentName = "tencent";

    /**
     * Names passed to Apollo.getToggle.
     */
    private static final String sofaDriverMapToggle = "sofa_driver_didi_map";
    private static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";
    private static final String mapTypeToggle = "didimap_android_map_type_toggle";
    private static final String newMapTypeToggle = "didimap_android_new_map_type_toggle";
    private static final String passengerMapTypeToggle = "didimap_android_passenger_maptype_toggle";
    private static final String mapTypeKey = "map_type";

    private static final String psgerNewMapTypeToggle = "didimap_android_psger_new_maptype_toggle";

    private static final String naviFeatureToggle = "didimap_android_hwi_navi_feature_toggle";
    private static final String naviBobaoToggle = "didimap_android_hwi_navi_bobao_toggle";

    private static final String naviFeatureKey = "NAVI_FEATURE";

    private static final String sharetrackPackage = "com.didi.sharetrack";
    private static final String psgerPackage = "com.sdu.didi.psnger";
    private static final String gsuiPackage = "com.sdu.didi.gsui";
    private static final String gsuiTwPackage = "com.sdu.didi.gsui.tw";
    private static final String gsuiJpPackage = "com.sdu.didi.gsui.jp";
    private static final String gsuiHkPackage = "com.sdu.didi.gsui.hk";
    private static final String paxPackage = "com.app99.pax";
    private static final String driverPackage99 = "com.app99.driver";

    private static final String demoPackage = "com.didichuxing.map.maprouter.demo";
    private static final String demoTwPackage = "com.didichuxing.map.maprouter.demo.tw";
    private static final String demoHkPackage = "com.didichuxing.map.maprouter.demo.hk";
    private static final String demoJpPackage = "com.didichuxing.map.maprouter.demo.jp";
    private static final String demoGlobalPackage = "com.didichuxing.map.maprouter.demo.global";

    private static final String driverPackage = "com.didiglobal.driver";
    private static final String driverAuPackage = "com.didiglobal.driver.au";
    private static final String providerPackage = "com.didichuxing.provider";
    /**
     * For most listed packages the requested vendor is ignored and a fixed one returned; only
     * unlisted packages, or the provider package with its toggle off, reach the requested vendor.
     */
    public static MapVendor chooseVendor(MapVendor vendor, Context context) {
        String packageName = "";
        if (context != null && context.getApplicationContext()!= null) {
            packageName = SystemUtils.getPackageName(context.getApplicationContext());
        }

        // The passenger package honours a GOOGLE request; anything else, including null or
        // DMAP_ONLY, becomes DIDI.
        if (packageName.equals(psgerPackage)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        } else if (packageName.equals(gsuiPackage)) {
            // Allowed gives TENCENT, otherwise DIDI.
            boolean openChina = Apollo.getToggle(newMapTypeToggle).allow();
            return openChina ? MapVendor.TENCENT : MapVendor.DIDI;
        } else if (providerPackage.equals(packageName)) {
            // With the toggle off this branch returns nothing, so the result is the requested
            // vendor, or DIDI if that is null.
            boolean openChina = Apollo.getToggle(sofaDriverMapToggle).allow();
            if (openChina) {
                return MapVendor.DIDI;
            }
        } else if (paxPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (driverPackage99.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (gsuiTwPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (demoPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (gsuiJpPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (gsuiHkPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (demoPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (demoTwPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (demoJpPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (demoHkPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (driverPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (demoGlobalPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (driverAuPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else {
            // True only when the package name occurs inside globalName after its first character,
            // e.g. "global" is found at index 4 and gives GOOGLE; a full package name such as
            // sharetrackPackage gives -1.
            boolean googleCondition = globalName.indexOf(packageName) > 0;
            if (googleCondition) {
                return MapVendor.GOOGLE;
            }
        }

        // The sharetrack package has no branch above, fails the substring test and is pinned here.
        if (sharetrackPackage.equals(packageName)) {
            // 强制使用滴滴地图
            return MapVendor.DIDI;
        }

        // A null request defaults to DIDI; otherwise the caller's choice is returned unchanged.
        if (vendor == null) {
            return MapVendor.DIDI;
        }

        return vendor;

    }

    public static boolean isMapTypeToggleOn() {
        return Apollo.getToggle(mapTypeToggle).allow();
    }

    /**
     * Returns the NAVI_FEATURE parameter when the toggle allows, else an empty string; the cast
     * expects that parameter to be a String.
     */
    public static String getNaviFeature() {
        String result = "";
        ApolloToggle2 toggle = Apollo.getToggle(naviFeatureToggle);
        if (toggle.allow()) {
            result = (String) toggle.getParams().getParam(naviFeatureKey, "");
        }
        return result;
    }

    /**
     * Only the passenger package consults HAWAII_GOOGLE_TILE_TOGGLE and returns whether it allows;
     * a null context or any other package gives false.
     */
    public static boolean isGoogleTileShown(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = "";
        if (context != null && context.getApplicationContext()!= null) {
            packageName = SystemUtils.getPackageName(context.getApplicationContext());
        }
        if (packageName.equals(psgerPackage)) {
            ApolloToggle2 toggle = Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true);
            return toggle.allow();
        }

        return false;
    }

    /**
     * Returns true with no condition checked.
     */
    public static boolean isAvailable() {
        return true;
    }

}
