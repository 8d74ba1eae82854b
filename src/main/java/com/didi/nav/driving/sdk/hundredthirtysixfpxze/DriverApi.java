/*
 * Static entry point that opens the self-navigation screen through SelfNaviActivity.open, plus a
 * callback taking either POI info or an address string.
 */
package com.didi.nav.driving.sdk.hundredthirtysixfpxze;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class DriverApi {

    static final String TAG = "DriverApi";

    public interface PoiCallback {
        void onPoiSelected(RpcPoiBaseInfo baseInfo);

        void onPoiSelected(String addr);
    }

    public static void openSelfNavi() {
        SelfNaviActivity.open();
    }

}
