package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.text.TextUtils;
import com.didi.map.sdk.assistant.business.VoiceAssistantManager;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.controller.contract.NavigationPresenter;
import com.didi.nav.sdk.common.controller.contract.NavigationView;
import com.didi.nav.sdk.common.data.NavInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.utils.NavConfigUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavTtsUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.TtsTypeUtils;
import com.didi.nav.sdk.common.window.WindowState;
import com.didi.navi.outer.navigation.NaviTtsCallback;
import com.didi.navi.outer.navigation.OffRouteResult;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.navigation.offroute.OffRouteSearchListener;

import java.util.ArrayList;

public class NavigationV2Controller extends BaseNavigation
        implements NavigationPresenter {

    private NavigationView navView;
    private MessageListener messageListener;
    private TtsUploadListener amapUploaderListener;
    private OffRouteListener offRouteListener;

    private NavInfo navInfo = new NavInfo();
    private String routeId = "";
    private String tripId = "";
    private String orderId = "";
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private boolean isLandscape;
    /**
     * Timestamp in ms of the last throttled off-route failure broadcast. It is 0 until the first
     * one.
     */
    private long elapsedTime = 0;
    /**
     * Timestamp in ms of the last timeout tip that was shown. It is used to throttle timeout tips
     * to one every 12 seconds.
     */
    private long lastNetTimeoutTime = 0; //上次请求超时时间
    private boolean isStopped = false;
    private boolean isLightMode = true;
    private boolean isRegisterListener = false;
    public boolean illegalParkingShown = false;

    private boolean isDetailMode;
    private boolean fastNavi;

    private RouteSwitchOrAvoidJamTts mRouteSwitchOrAvoidJamTts;

    /**
     * 语音助手监听唤醒词时暂存的播报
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

    private WindowState windowState;

    private OffRouteSearchListener offRouteSearchListener = new OffRouteSearchListener() {
        @Override
        public void onSearchCancel() {

        }

        @Override
        public void onOffRoute() {
            speakOffRouteTts();
        }

        @Override
        public void onFinishSyncRoute(ArrayList<OffRouteResult> results, String errorCode) {
        }

        @Override
        public void onFinishToSearch(ArrayList<OffRouteResult> results, String reason, boolean isShowToast) {
            // Each error code handled below either ends here or falls through to the result-based
            // handling. Codes 30000, 30009, 31005 and 30012 only replay the off-route voice; 31013
            // returns silently; 31012 shows a toast and then continues.
            NavLog.log("DiDiNavigationV2", "onFinishToSearch " + (results == null ? "null" : results.size()) + ", " + reason + ", " + isShowToast);
            boolean match = false;
            if (!TextUtils.isEmpty(reason)) {
                switch (reason) {
                    case "30000":
                        if (isShowToast) {
                            String info = context.getResources().getString(R.string.nav_off_route_for30000);
                            if (navView != null) {
                                navView.showTips(info);
                            }
                            if (messageListener != null) {
                                messageListener.onVoiceBroadcast(new VoiceBroadcastData(info));
                            }
                        }
                        match = true;
                        break;
                    case "30009":
                    case "31005":
                        match = true;
                        break;
                    case "30012":
                        if (isShowToast) {
                            String closeInfo = context.getResources().getString(R.string.nav_off_route_close_failed);
                            if (navView != null) {
                                navView.showTips(closeInfo);
                            }
                            if (messageListener != null) {
                                messageListener.onVoiceBroadcast(new VoiceBroadcastData(closeInfo));
                            }
                        }
                        match = true;
                        break;
                }
            }

            // A matched code stops here, so onOffRouteSuccess and onOffRouteFailed are never
            // called for these reasons.
            if (match) {
                NavigationView view = navView;
                speakOffRouteTts();
                return;
            }

            if (!TextUtils.isEmpty(reason)) {
                if (reason.equals("31013")) {
                    NavLog.log("DiDiNavigationV2", "off route code 31013 return");
                    return;
                } else if (reason.equals("31012")) {
                    NavLog.log("DiDiNavigationV2", "off route code 31012 toast");
                    ToastUtils.showToast(context, "您已偏离规划路线");
                    NavTtsUtils.traceOffRouteToast(orderId, isVoiceBroadcastOn(), getLogTag());
                }
            }

            // This is -1 when the road-yaw toast is switched off, when the reason is empty, or
            // when the code is not 31010 or 31011. In those cases the resource lookup below is
            // skipped.
            final int textRes = getOffRouteTextRes(reason);

            if (results != null && results.size() > 0 && results.get(0) != null) {
                NavigationView view = navView;
                OffRouteResult cur = results.get(0);
                // A road-yaw tip takes priority over the route's own voice tip. When the tip is
                // shown, the voice tip is not broadcast.
                if (textRes != -1 && navView != null) {
                    String info = context.getResources().getString(textRes);
                    navView.showTips(info);
                } else if (cur.hasVoiceTip() && messageListener != null) {
                    messageListener.onVoiceBroadcast(new VoiceBroadcastData(cur.getVoiceTip()));
                }
                if (offRouteListener != null) {
                    offRouteListener.onOffRouteSuccess(cur, reason);
                }
                // This runs only after a usable first result. On failure the yaw road state is
                // kept.
                clearYawRoadState();
            } else {
                if (textRes != -1 && navView != null) {
                    String info = context.getResources().getString(textRes);
                    navView.showTips(info);
                } else {
                    long cur = System.currentTimeMillis();
                    // The failure voice and tip are throttled to once every 12 seconds. For
                    // example, a failure at t=5000 ms followed by one at t=15000 ms gives only one
                    // broadcast, because 10000 is less than 12000. elapsedTime starts at 0, so the
                    // first failure always passes.
                    if (isShowToast && (cur - elapsedTime >= 12000)) {
                        elapsedTime = cur;
                        if (messageListener != null) {
                            messageListener.onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.nav_off_route_failed)));
                        }

                        if (navView != null) {
                            navView.showTips(context.getResources().getString(R.string.nav_off_route_failed_later));
                        }
                    }
                }
                // The off-route voice plays or is skipped on every failed search, whether or not
                // the throttled broadcast fired.
                speakOffRouteTts();
                if (offRouteListener != null) {
                    offRouteListener.onOffRouteFailed(reason);
                }
            }
        }

        @Override
        public void onRouteRecover() {

        }

        @Override
        public void onFinishPassengerSyncRoute(ArrayList<OffRouteResult> results, String errorCode) {
            NavLog.log("DiDiNavigationV2", " onFinishPassengerSyncRoud:" + errorCode);
            if (isLightMode && navView != null && "0".equals(errorCode)) {
                navView.showTips(context.getResources().getString(R.string.nav_off_route_by_passenger));
            }
        }

        @Override
        public void onOffRouteRequestTimeOut() {
            NavigationView view = navView;
            long cur = System.currentTimeMillis();
            // This has the same 12-second throttle as failed searches but its own timestamp, so a
            // timeout and a failure can both be shown within 12 seconds.
            if (cur - lastNetTimeoutTime >= 12000) {
                lastNetTimeoutTime = cur;
                if (isLightMode && navView != null) {
                    navView.showTips(context.getResources().getString(R.string.nav_off_route_failed_net));
                }
                NavLog.log("DiDiNavigationV2", " onOffRouteRequestTimeOut");
            }
        }

        @Override
        public void onBeginToSearch(int i) {
            NavLog.log("DiDiNavigationV2", "onBeginToSearch " + i);
        }

        // When voice broadcast is off, the voice is still reported as skipped for this order
        // rather than ignored.
        private void speakOffRouteTts() {
            if (isVoiceBroadcastOn()) {
                NavTtsUtils.playOffRouteTts(orderId, context);
            } else {
                NavTtsUtils.skipOffRouteTts(orderId);
            }
        }

        private int getOffRouteTextRes(String reason) {
            // When the config disables the road-yaw toast, no reason code maps to a text resource.
            if (!NavConfigUtils.isRoadYawToastEnabled()) {//不支持则不处理
                return -1;
            }

            int textRes = -1;

            if (TextUtils.isEmpty(reason)) {
                return -1;
            }

            // The two checks are exclusive because the codes differ. Any other code keeps -1.
            if (reason.equalsIgnoreCase("31010")) {
                textRes = R.string.nav_roadyaw_toast_one_way_yaw;
            }

            if (reason.equalsIgnoreCase("31011")) {
                textRes = R.string.nav_roadyaw_toast_one_way_road_onroad_error;
            }
            return textRes;
        }
    };

    private NaviTtsCallback navTtsListener = new NaviTtsCallback() {
        @Override
        public void initTts() {
            NavLog.log("DiDiNavigationV2", " initTts");
        }

        @Override
        public void textToSpeech(TtsTextInfo ttsTextInfo) {
            if (ttsTextInfo != null) {
                if (amapUploaderListener != null) {
                    amapUploaderListener.onTtsInfo(ttsTextInfo);
                }
                // The flag isLandscape is logged as isNavVoiceOpen below. It also gates trace
                // recording and every broadcast to messageListener.
                if (!TextUtils.isEmpty(ttsTextInfo.traceText) && isLandscape) {
                    NavTtsUtils.recordTtsText(ttsTextInfo.traceText);
                }

                NavLog.log("DiDiNavigationV2", "textToSpeech " + " ttsInfo.text:" + ttsTextInfo.text + "ttsInfo.type:" + ttsTextInfo.type + ",isNavVoiceOpen:" + isLandscape + " subType=" + ttsTextInfo.subType);
                if (isLandscape && messageListener != null) {
                    // Only route-switch or avoid-jam broadcasts can be held back for the voice
                    // assistant. All other types go straight to messageListener.
                    boolean isTTS = TtsTypeUtils.isRouteSwitchOrAvoidJam(ttsTextInfo);
                    if (isNavVoiceEnabled() && isTTS) {
                        boolean watchingWakeupWord = VoiceAssistantManager.getInstance().isWatchingWakeupWord();
                        // Here windowState is dereferenced with no null check. It must therefore
                        // be set before a route-switch or avoid-jam broadcast arrives while nav
                        // voice is enabled.
                        boolean allowVoiceAssist = windowState.isAllowVoiceAssist();
                        NavLog.log("DiDiNavigationV2", "textToSpeech watchingWakeupWord=" + watchingWakeupWord + " allowVoiceAssist=" + allowVoiceAssist);
                        // While the assistant listens for its wake word and the window allows it,
                        // the broadcast is stored with its time instead of spoken. It is dropped
                        // only when there is assistant text. A newer one replaces any earlier
                        // stored broadcast.
                        if (allowVoiceAssist && watchingWakeupWord) {
                            if (!TextUtils.isEmpty(TtsTypeUtils.getAssistantText(ttsTextInfo))) {
                                mRouteSwitchOrAvoidJamTts = new RouteSwitchOrAvoidJamTts(ttsTextInfo, System.currentTimeMillis());
                                NavLog.log("DiDiNavigationV2", "mRouteSwitchOrAvoidJamTts=" + mRouteSwitchOrAvoidJamTts);
                                return;
                            }
                        }
                    }
                    // This is reached for non-held broadcasts, including route-switch or avoid-jam
                    // ones with empty assistant text.
                    messageListener.onVoiceBroadcast(buildVoiceBroadcastData(ttsTextInfo));
                }
            }
        }

        @Override
        public void onTtsHint(String hint) {
            if (isLandscape && messageListener != null) {
                messageListener.onVoiceHint(hint);
            }
        }
    };

    private long lastTtsTime = 0;
    private boolean hasPendingTts = false;


}
