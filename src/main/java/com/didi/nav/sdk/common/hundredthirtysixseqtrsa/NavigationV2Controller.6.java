package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.view.View;
import android.view.ViewGroup;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationBaseController;
import com.didi.nav.sdk.common.model.EtaEdaInfo;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.window.MapWindowManager;
import com.didi.nav.sdk.common.window.NavWindowManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin controller: most setters only log and store a value in a field, or forward it to
 * navigationAdapter when that adapter is non-null; when it is null the call is dropped and nothing
 * is queued for later.
 */
public class NavigationV2Controller extends NavigationBaseController implements NavigationContract.NavigationApi {

    private static final String TAG = "DiDiNavigationV2";
    private ArrayList<DayNightChangeListener> enlargeListeners;
    private NavigationContract.NavView navView;
    private long lastUpdateTime;
    private NavigationCallback navigationCallback;
    private boolean sendOffStatus = false;
    private boolean isDisplayingEta = false;
    private int pendingCount = 0;
    private String orderId = "";
    // 运营托管
    private boolean autoHideEnabled = true;
    private boolean isStarted = false;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener quickSettingListener;
    private NaviMissionListener missionListener;
    private PassPointListener passPointListener;
    /**
     * Default navigation type returned by getNaviType until setNaviType is called.
     */
    private int mapType = 3;
    private DynamicRouteListener dynamicRouteListener;
    private MapOperationCallback mapOperationCallback;
    private boolean isLandscape;
    protected NavigationAdapter navigationAdapter;
    private NaviPoi naviPoi;
    private ViewGroup navContainer = null;
    private NavWindowManager navWindowManager;
    private MapWindowManager mapWindowManager;

    /**
     * Pairs a TTS text with the time it was saved; toString exists so instances print readably in
     * logs.
     */
    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

    /**
     * 更新乘客的 traceId
     */
    @Override
    public void setPassengerTraceId(String passengerPhone) {
        // The argument is written to the log as passed, whatever value the caller supplies.
        NavLogger.log(TAG, "DiDiNavigationV2: updatePassengerTraceId (" + passengerPhone + ")");

        // The field is read once into a local, so the null check and the call below use the same
        // reference even if the field is reassigned in between.
        final NavigationAdapter adapter = this.navigationAdapter;
        if (adapter == null) {
            return;
        }

        adapter.setPassengerTraceId(passengerPhone);
    }

    @Override
    public void addDayNightChangeListener(DayNightChangeListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: addDayNightChangeListener (" + listener + ")");
        // The list is created on the first add. Null listeners and repeated adds of the same
        // listener are both kept, and nothing here removes entries.
        if (enlargeListeners == null) {
            enlargeListeners = new ArrayList<>();
        }
        enlargeListeners.add(listener);
    }


    /**
     * 设置订单点
     */
    @Override
    public void setOrderPoints(List<DriverRouteParamReq.OrderPoint> points) {
        NavigationAdapter adapter = this.navigationAdapter;
        if (adapter == null) {
            return;
        }
        // The log line lists every point as (orderId, pointType, point); for two points it reads
        // "setOrderPoints, (a, 1, p1)(b, 2, p2)". The string grows with the list through repeated
        // concatenation.
        String msg = "setOrderPoints, ";
        // A null list and an empty list log the same "null" text, but the original argument, null
        // or empty, is still forwarded unchanged.
        if (points != null && points.size() > 0) {
            for (DriverRouteParamReq.OrderPoint point : points) {
                msg += "(" + point.orderId + ", " + point.pointType + ", " + point.point + ")";
            }
        } else {
            msg += "null";
        }
        NavLogger.log(TAG, msg);
        adapter.setOrderPoints(points);
    }

    @Override
    public void setNavMissionListener(NaviMissionListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavMissionListener (" + listener + ")");
        missionListener = listener;
    }

    @Override
    public void naviMissionDialogShow(long mapLineId) {
        NavLogger.log(TAG, "DiDiNavigationV2: naviMissionDialogShow (" + mapLineId + ")");
        // navWindowManager is dereferenced without a null check; it must be assigned before this
        // method runs. When mission windows are not allowed, the dialog request is dropped and
        // never reaches the adapter.
        if (!navWindowManager.isMissionWindowAllowed()) {
            NavLogger.log(TAG, "naviMissionDialogShow, but not allowShowMissionWindow");
            return;
        }

        NavigationAdapter adapter = this.navigationAdapter;
        if (adapter != null) {
            adapter.naviMissionDialogShow(mapLineId);
        }
    }

    @Override
    public void naviMissionDialogDismiss() {
        NavLogger.log(TAG, "DiDiNavigationV2: naviMissionDialogDisMiss ()");
        final NavigationAdapter adapter = this.navigationAdapter;
        if (adapter != null) {
            adapter.naviMissionDialogDismiss();
        }
    }

    @Override
    public void setNavPassPointListener(PassPointListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavPassPointListener (" + listener + ")");
        passPointListener = listener;
    }

    @Override
    public void setSpecialLightMode(boolean special) {
        NavLogger.log(TAG, "DiDiNavigationV2: setSpecialLightMode (" + special + ")");
        if (null != navigationAdapter) {
            navigationAdapter.setSpecialLightMode(special);
        }
    }

    /**
     * 选择地图上的路线
     */
    @Override
    public void selectMapLine(long id) {
        NavLogger.log(TAG, "DiDiNavigationV2: selectMapLine (" + id + ")");
        if (null != navigationAdapter) {
            navigationAdapter.selectMapLine(id);
        }
    }


    @Override
    public void setDynamicRouteListener(DynamicRouteListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: setDynamicRouteListener (" + listener + ")");
        dynamicRouteListener = listener;
    }

    @Override
    public void setDestinationPosition(LatLng position) {
        NavLogger.log(TAG, "DiDiNavigationV2: setDestinationPosition (" + position + ")");
        if (null != navigationAdapter) {
            navigationAdapter.setDestinationPosition(position);
        }
    }

    @Override
    public void setEndNaviPoi(NaviPoi naviPoi) {
        NavLogger.log(TAG, "DiDiNavigationV2: setEndNaviPoi (" + naviPoi + ")");
        // The POI is stored locally even when there is no adapter yet, so this field still holds
        // the value after a call made before the adapter exists.
        this.naviPoi = naviPoi;
        if (null != navigationAdapter) {
            navigationAdapter.setEndNaviPoi(naviPoi);
        }
    }

    @Override
    public EtaEdaInfo getMultiRouteEtaEdaInfo(String mapLineId) {
        NavLogger.log(TAG, "DiDiNavigationV2: getMultiRouteEtaEdaInfo (" + mapLineId + ")");
        if (null != navigationAdapter) {
            return navigationAdapter.getMultiRouteEtaEdaInfo(mapLineId);
        }
        // With no adapter this returns null rather than an empty result, so callers must handle
        // null.
        return null;
    }

    @Override
    public void setOnOrderTravel(boolean onOrderTravel) {
        NavLogger.log(TAG, "DiDiNavigationV2: setOnOrderTravel (" + onOrderTravel + ")");
        if (null != navigationAdapter) {
            navigationAdapter.setOnOrderTravel(onOrderTravel);
        }
    }


    @Override
    public List<Long> getRouteIds() {
        NavLogger.log(TAG, "DiDiNavigationV2: getOptionalNavRouteIds ()");
        if (null != navigationAdapter) {
            return navigationAdapter.getOptionalNavRouteIds();
        }
        // Returns null, not an empty list, when there is no adapter.
        return null;
    }

    @Override
    public void setMapOperationCallback(MapOperationCallback callback) {
        NavLogger.log(TAG, "DiDiNavigationV2: setMapOperationCallback (" + callback + ")");
        mapOperationCallback = callback;
    }

    @Override
    public void setNavReportClickCallback(View.OnClickListener clickCallback) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavReportClickCallback (" + clickCallback + ")");
        leftClickListener = clickCallback;
    }

    @Override
    public void setMapSettingWindowCallBack(DialogView mapSettingWindowCallBack) {
        NavLogger.log(TAG, "DiDiNavigationV2: setMapSettingWindowCallBack (" + mapSettingWindowCallBack + ")");
        // mapWindowManager must be non-null before either window callback setter is called;
        // neither setter checks it.
        mapWindowManager.setMapSettingCallback(mapSettingWindowCallBack);
    }

    @Override
    public void setMapReportWindowCallBack(MapReportCallback mapReportWindowCallBack) {
        NavLogger.log(TAG, "DiDiNavigationV2: setMapReportWindowCallBack (" + mapReportWindowCallBack + ")");
        mapWindowManager.setMapReportCallback(mapReportWindowCallBack);
    }

    @Override
    public void setNavQuickSettingClickCallback(View.OnClickListener clickCallback) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavQuickSettingClickCallback (" + clickCallback + ")");
        quickSettingListener = clickCallback;
    }

    /**
     * 设置语音点击图标的状态
     */
    @Override
    public void setNavVoiceOpen(boolean isOpen) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavVoiceOpen (" + isOpen + ")");
        // setNavVoiceOpen writes its argument into isLandscape, so after this call isLandscape
        // holds the last voice-open state, not an orientation.
        this.isLandscape = isOpen;
        if (null != navView) {
            navView.setVoiceOpen(isOpen);
        }
    }

    /**
     * 设置orderID
     */
    @Override
    public void setOrderId(String orderId) {
        NavLogger.log(TAG, "DiDiNavigationV2: setOrderId (" + orderId + ")");
        this.orderId = orderId;
    }

    /**
     * 设置导航类型
     *
     * @param type 导航类型
     */
    @Override
    public void setNaviType(int type) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNaviType (" + type + ")");
        mapType = type;
    }

    /**
     * 设置是否是海豚
     */
    @Override
    public void setIsDolphin(boolean isDolphin) {
        NavLogger.log(TAG, "DiDiNavigationV2: setIsDolphin (" + isDolphin + ")");
        // The dolphin flag is kept in isDisplayingEta, and isDolphin() reads it back, so the two
        // always agree.
        this.isDisplayingEta = isDolphin;
    }

    private boolean isDolphin() {
        return isDisplayingEta;
    }

    /**
     * 获取导航类型
     *
     * @return 导航类型
     */
    @Override
    public int getNaviType() {
        NavLogger.log(TAG, "DiDiNavigationV2: getNaviType ()");
        return mapType;
    }

    private int bottomPadding;
    /**
     * 设置订单阶段
     */
    @Override
    public void setOrderStage(int orderStage) {
        NavLogger.log(TAG, "DiDiNavigationV2: setOrderStage (" + orderStage + ")");
        // The order stage is stored in bottomPadding as it is passed in; no conversion is applied.
        bottomPadding = orderStage;
    }

    /**
     * 更新 sendOff 状态
     */
    @Override
    public void updateSendOffStatus(boolean status) {
        NavLogger.log(TAG, "DiDiNavigationV2: updateSendOffStatus (" + status + ")");
        sendOffStatus = status;
    }

    /**
     * 获取导航的View
     */
    @Override
    public NavigationContract.NavView getView() {
        NavLogger.log(TAG, "DiDiNavigationV2: getView ()");
        return navView;
    }

    @Override
    public void setUseOperationAutoBack(boolean on) {
        NavLogger.log(TAG, "DiDiNavigationV2: setUseOperationAutoBack (" + on + ")");
        autoHideEnabled = on;
        // Unlike the other forwarders there is no null check here, so calling this before
        // navigationAdapter is set throws NullPointerException, after autoHideEnabled has already
        // been updated.
        navigationAdapter.setUseOperationAutoBack(on);
    }


    /**
     * 设置导航内部语音播放模式
     *
     * @param mode 播放模式
     */
    @Override
    public void setVoicePlayMode(int mode) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNGVoicePlayMode (" + mode + ")");
        final NavigationAdapter adapter = this.navigationAdapter;
        if (null != adapter) {
            adapter.setVoicePlayMode(mode);
        }
    }

    @Override
    public void setDynamicDependenciesView(ViewGroup navContainer) {
        NavLogger.log(TAG, "DiDiNavigationV2: setDynamicDependenciesView (" + navContainer + ")");
        // Only stores the reference; nothing here attaches views to the container or checks it for
        // null.
        this.navContainer = navContainer;
    }
}
