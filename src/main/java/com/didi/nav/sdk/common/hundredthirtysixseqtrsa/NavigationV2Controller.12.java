package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.graphics.drawable.Drawable;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationBase;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.navigation.contract.NavigationV2;
import com.didi.nav.sdk.common.navigation.contract.NavigationView;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.MapViewUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.common.utils.NaviHelper;
import com.didi.nav.sdk.common.utils.NaviModeManager;
import com.didi.nav.sdk.common.widget.skin.SkinColorManager;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.navigation.route.CalculateRouteCallback;
import com.didi.navi.outer.navigation.route.RouteOption;
import java.util.List;

/**
 * 导航控制类
 * 导航驾车组件新版接口统一入口
 */
public class NavigationV2Controller extends NavigationBase
        implements NavigationV2 {

    private static final String LOG_TAG = "DiDiNavigationV2";
    public static final int LANE_STATE_SHOW_FIXED = 2;
    /**
     * Twelve seconds: 1000 ms × 12 = 12000 ms.
     */
    private static final long TIMEOUT_MILLIS = 1000 * 12;

    private String destinationName = "";
    private boolean fastNavi;
    private boolean isDetailMode;
    private String routeSource = "";
    private String chargeRouteId = "";
    private int fastNaviState;
    private int viewMode;

    private int mapType = 3;
    private boolean isStopped = false;

    protected NavigationAdapter navigationAdapter;

    private NavigationV2.ZoomToBestParamsGetter zoomToBestParamsGetter;
    private NavigationV2.LocalNavigationListener cameraListener;
    private NavigationView.ClickListener navEventListener;
    private boolean carpool;
    private NavigationView navView;
    private NavigationV2.NavigationListener navigationListener;

    private NavigationV2.CloseClickCallback closeClickCallback;
    private DynamicRouteListener.TextParam textParam;
    private RouteSwitchOrAvoidJamTts routeSwitchTts;
    private NaviHelper naviHelper;
    private MapViewUtils mapCamera;
    private NavStatusManager navStatusManager;

    /**
     * Holds a TTS text together with the time it was saved, so the saved value can later be
     * compared against a time window.
     */
    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long time) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = time;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

    @Override
    public void setCarpool(boolean carpool) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setIsCarpool (" + carpool + ")");
        this.carpool = carpool;
    }

    /**
     * 初始化最优缩放级别中的getter
     *
     * @param getter 最优缩放级别参数的getter
     */
    @Override
    public void setZoomToBestParamsGetter(NavigationV2.ZoomToBestParamsGetter getter) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setZoomToBestParamsGetter (" + getter + ")");
        this.zoomToBestParamsGetter = getter;
    }

    /**
     * 设置导航点击监听器
     */
    @Override
    public void setNavigationClickListener(NavigationView.ClickListener listener) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setNavigationClickListener (" + listener + ")");
        this.navEventListener = listener;
        // The listener is kept in a field and also forwarded to a view that is already attached.
        if (navView != null) {
            navView.setNavigationClickListener(listener);
        }
    }

    @Override
    public void setLocalNavigationListener(NavigationV2.LocalNavigationListener listener) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setLocalNavigationListener (" + listener + ")");
        this.cameraListener = listener;
    }

    /**
     * 上层通知安全城市数据
     */
    @Override
    public void setSafeNotifyJsonData(String jsonData) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setSafeNotifyJsonData (" + jsonData + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setSafeNotifyJsonData(jsonData);
        }
    }

    @Override
    public boolean onClickNaviModeChange() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: onClickNaviModeChange ()");
        // Flips the mode before the refresh below, so the branch tests the new value: switching
        // into fast mode refreshes with scene 3, and switching back to normal refreshes with scene
        // 2.
        onNaviModeChanged(!fastNavi);
        if (fastNavi) {
            refreshRoute(3);
        } else {
            refreshRoute(2);
        }
        // 上报导航模式切换
        NavTracker.trackNaviModeChange(NavConfig.getInstance().getProductId(), fastNavi ? "fast" : "normal",
                isFullNaviMode() ? "navi" : "light", getRemainText());
        // Returns the mode after the toggle, so a caller that starts in normal mode gets true.
        return fastNavi;
    }

    @Override
    public void initFastNavi(boolean isFastNavi) {
        // Only stores the flag. The adapter scene, the skins and the view are left as they are;
        // onNaviModeChanged is the call that pushes a change out to them.
        NavLog.log(LOG_TAG, "DiDiNavigationV2: initFastNavi (" + isFastNavi + ")");
        this.fastNavi = isFastNavi;
    }

    @Override
    public boolean isFastNavi() {
        return fastNavi;
    }

    @Override
    public void onNaviModeChanged(boolean isFastNavi) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: onNaviModeChanged (" + isFastNavi + ")");

        // Scene 1 stands for fast mode and scene 0 for normal mode. If there is no adapter yet,
        // this step is skipped and the local state still changes.
        if (navigationAdapter != null) {
            if (isFastNavi) {
                navigationAdapter.setNaviScene(1);
            } else {
                navigationAdapter.setNaviScene(0);
            }
        }

        // Computed before the field is overwritten. Calling this again with the current mode still
        // updates the adapter, the preference and the skins, but logs no event.
        boolean isModePrefChanged = this.fastNavi != isFastNavi;
        this.fastNavi = isFastNavi;

        // Stored even when no view is attached. The skin managers and the view are only switched
        // while navView exists.
        NaviModeManager.getInstance(context).setFastNavi(isFastNavi);
        if (navView != null) {
            // 切换皮肤
            SkinManager.getInstance().setFastNavi(isFastNavi);
            SkinColorManager.getInstance().setFastNavi(isFastNavi);
            // 切换UI显示
            navView.updateNaviMode(isVoiceEnabled(), isFastNavi, isDetailMode);
        }

        if (isModePrefChanged) {
            logNaviEvent(true, "onNaviModeChanged-isFastNavi:" + isFastNavi);
        }
    }

    @Override
    public void setUseAverageSpeed(boolean isUseSpeedAvg) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setUseAverageSpeed (" + isUseSpeedAvg + ")");

        if (navView != null) {
            navView.setUseAverageSpeed(isUseSpeedAvg);
        }
    }

    @Override
    public void refreshRoute(int scene) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: refreshRoute (" + scene + ")");

        if (navigationAdapter != null) {
            navigationAdapter.refreshRoute(scene);
            // The event is logged only when the request actually reached an adapter.
            logNaviEvent(true, "refreshRoute-" + scene);
        }
    }

    @Override
    public void refreshRoute(int scene, RouteOption option) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: refreshRoute (" + scene + "," + option + ")");
        if (navigationAdapter != null) {
            navigationAdapter.refreshRoute(scene, option);
        }
    }

    @Override
    public void rejectChargeRoute() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: rejectChargeRoute ()");

        if (navigationAdapter != null) {
            navigationAdapter.rejectChargeRoute();
        }
    }

    @Override
    public void setNaviScene(int scene) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setNaviScene (" + scene + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setNaviScene(scene);
        }
    }

    /**
     * 设置工具请求计算的Callback
     */
    @Override
    public void setCalculateRouteCallback(CalculateRouteCallback callback) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setCalculateRouteCallback (" + callback + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setCalculateRouteCallback(callback);
        }
    }



    @Override
    public void showSelfDrivingBingRoadStartMarker(NaviRoute route, String bubbleText) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: showSelfDrivingBingRoadStartMarker (" + route + "," + bubbleText + ")");
        // Only mapType 2 shows the marker. The field starts at 3, so nothing happens until mapType
        // is changed.
        if (mapType == 2) {
            StringBuilder loc = new StringBuilder("selfstartmarker:" + bubbleText + ", pos = ");
            // Guards against a missing route, a null point list and an empty point list before
            // reading the first point, which is used as the start position.
            if (route != null && route.getRoutePoints() != null && route.getRoutePoints().size() > 0) {
                LatLng pos = (LatLng) route.getRoutePoints().get(0);
                // The position is still appended to the log when it is null or there is no map
                // camera, so a skipped marker shows up as "pos = null".
                if (pos != null && mapCamera != null) {
                    mapCamera.showStartMarker(pos, 70);
                }
                loc.append(pos);
            }
            NavLog.log(LOG_TAG, loc.toString());
        }
    }

    @Override
    public void setRouteStrategy(boolean isAvoidTrafficStrategy, boolean isEnableDiDiRoute, boolean isRefuseMotorRoute, boolean isOrderPageForRoute, boolean isAvoidChargeStrategy, boolean isAtoBOverview) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setRouteStrategy (" + isAvoidTrafficStrategy + "," + isEnableDiDiRoute + "," + isRefuseMotorRoute + "," + isOrderPageForRoute + "," + isAvoidChargeStrategy + "," + isAtoBOverview + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setRouteStrategy(isAvoidTrafficStrategy, isEnableDiDiRoute, isRefuseMotorRoute, isOrderPageForRoute, isAvoidChargeStrategy, isAtoBOverview);
        }
    }

    /**
     * 测试用 输入int  展示对应的测试内容
     */
    @Override
    public void testShowDialog(int dialogType) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: testShowDialog (" + dialogType + ")");
        // A non-debug build returns straight after logging, so the test dialogs can never appear
        // in a release build.
        if (!DeviceUtils.isDebug()) {
            return;
        }

        switch (dialogType) {
            case 1:
                Drawable icon = context.getResources().getDrawable(R.drawable.nav_high_way_entrance_icon);
                testHelper.showHighwayHint("demo", icon, 0);
                break;
            case 2:
                // This local variable hides the textParam field, so the field is not changed.
                DynamicRouteListener.TextParam textParam = new DynamicRouteListener.TextParam();
                textParam.diffEda = "";
                textParam.eta = 120L;
                textParam.diffJamLen = 12345299;
                int mode = 0;
                int text = 1;

                dynamicRouteListener.showDynamicRoute(textParam, mode, text);
                break;
            case 3:
                testHelper.showSpeedInfo(3, 85);
                break;
            case 4:
                testHelper.showJamDialog();
                break;
            case 5:
                // navStatusManager is read without a null check, unlike the adapter and view calls
                // elsewhere in this class.
                if (navStatusManager.isNightMode()) {
                    testHelper.showNightModeTip();
                } else {
                    testHelper.showDayModeTip();
                }
                break;
            case 6:
                dynamicRouteListener.showNewRoute(3733L, "20", "新路线节约2分钟", 1, 0);
                break;
            case 7:
                testHelper.showRouteTip();
                break;
            case 8:
                clearYawRoadState();
                break;
            case 9:
                Drawable dest = context.getResources().getDrawable(R.drawable.nav_high_way_exit_icon);
                StreetViewOfDest streetViewOfDest = new StreetViewOfDest(dest, true);
                testHelper.showStreetViewOfDest(streetViewOfDest);
                break;
            case 10:
                testHelper.hideStreetViewOfDest();
                break;
            case 11:
                testHelper.showNextRoadName(90L, "下个路口名");
                break;
            // Any dialog type outside 1 to 11 does nothing.
            default:
                break;
        }
    }

    @Override
    public void setTripId(String trip_id) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setTripId (" + trip_id + ")");
        // The trip id is stored in destinationName, and getRemainText returns that same value.
        this.destinationName = trip_id;
    }

    @Override
    public String getRemainText() {
        // Returns the value last passed to setTripId, or "" if it was never set. This is what the
        // mode-change report sends as its remain text.
        return this.destinationName;
    }


    @Override
    public void notifyTrafficDialogShow(long duration, boolean isBizDialog) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: notifyTrafficDialogShow (" + duration + "," + isBizDialog + ")");

        if (navigationAdapter != null) {
            navigationAdapter.notifyTrafficDialogShow(duration, isBizDialog);
        }
    }


    @Override
    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> passPoints) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: doPassPointChangedRequest (" + passPoints + ")");
        if (navigationAdapter != null) {
            navigationAdapter.doPassPointChangedRequest(passPoints);
        }
    }

    @Override
    public int getRemainTime(int formatType) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getRemainTime (" + formatType + ")");
        if (navigationAdapter != null) {
            // When no adapter is attached this returns 0, so callers cannot tell that apart from a
            // real remaining time of 0.
            return navigationAdapter.getRemainTime(formatType);
        }
        return 0;
    }

}
