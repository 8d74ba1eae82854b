/*
 * Connects the voice assistant to the full navigation page by registering an info provider under
 * the key "navi_page" and carrying out the actions the assistant sends back. initVoiceAssist sets
 * isInited, builds actionCallback, registers the provider and initializes AssistantController.
 * setCallback then starts wakeup once the controller is ready. onResume and onShow reopen wakeup
 * only when the page is neither paused nor hidden, and onPause and onHide unregister, release
 * wakeup and stop the controller. Each handled action gets an ActionExecResult status, which is
 * reported through ActionReporter under the controller's current session.
 */
package com.didi.map.sdk.assistant.orange.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantController;
import com.didi.map.sdk.assistant.business.AssistantInfoProvider;
import com.didi.map.sdk.assistant.business.AssistantTrace;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.track.AssistantTracker;
import com.didi.map.sdk.assistant.nav.ActionCallback;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.nav.NavPageHelper;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.ActionReporter;
import com.didi.map.sdk.assistant.orange.BaseOrange;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.didi.map.sdk.assistant.orange.VoiceStatusView;
import com.didi.map.sdk.assistant.orange.Component;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.maprepo.settinguserinfo.UserInfo;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class FullNavOrange extends BaseOrange implements Component {

    private static final String TAG = "FullNavOrange";

    /**
     * The controller queries this provider for page context and calls it back with assistant
     * events. Each event method checks callback for null first, so events that arrive before
     * setCallback are dropped rather than failing.
     */
    private AssistantInfoProvider infoProvider = new AssistantInfoProvider() {

        @Override
        public RpcPoiBaseInfo getCurrentLocation() {

            // This uses only the cached last-known fix and asks for no new one. It returns null
            // when nothing is cached, and only lat and lng are filled in.
            DIDILocation didiLocation = DIDILocationManager.getInstance(
                    context).getLastKnownLocation();
            if (didiLocation != null) {
                RpcPoiBaseInfo rpcPoiBaseInfo = new RpcPoiBaseInfo();
                rpcPoiBaseInfo.lat = didiLocation.getLatitude();
                rpcPoiBaseInfo.lng = didiLocation.getLongitude();
                return rpcPoiBaseInfo;
            }
            return null;
        }

        @Override
        public void onWakeUpStateChanged(boolean wakeUpSucc) {
            if (callback != null) {
                callback.onWakeUpStateChanged(wakeUpSucc);
            }
        }

        @Override
        public void onAssistantClose() {
            if (callback != null) {
                callback.onAssistantClose();
            }
        }

        @Override
        public void onUserInteraction(boolean userInteraction) {
            if (callback != null) {
                callback.onUserInteraction(userInteraction);
            }
        }

        @Override
        public String getPageId() {
            return NavPageHelper.getPageId("navi_page");
        }

        @Override
        public void onWakeUp(boolean isFirstWakeUp, AssistantOptions options) {
            // The work is posted to mainHandler, so callback.onWakeUp and the tracking call run on
            // that handler's looper rather than on the caller's thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (callback == null) {
                        log("wakeup return failed,mCallBack is null");
                        return;
                    }
                    boolean result = callback.onWakeUp(isFirstWakeUp, options);
                    if (result) {
                        log("wakeup return success");
                    } else {
                        log("wakeup return failed");
                    }
                    // The tracking event is sent whether onWakeUp returned true or false. It is
                    // skipped only by the early return when callback is null.
                    AssistantTracker.getInstance().trackEvent(context, 5,
                            getPageId(), 0, "", null);

                }
            });
        }

        @Override
        public String getSessionId() {
            // This delegates to the outer class's private getSessionId, which yields null while no
            // callback is set.
            return FullNavOrange.this.getSessionId();
        }

        @Override
        public Latlng getTargetLatlng() {
            return FullNavOrange.this.getTargetLatlng();
        }

        @Override
        public String getUserId() {

            // The uid is read from UserInfo on every call, so a user switch is picked up without
            // re-registering the provider.
            return UserInfo.getInstance().getUserProvider().getUid();
        }

        @Override
        public String getPageName() {
            // This is the same literal used as the registration key in every register, unregister
            // and stop call in this class.
            return "navi_page";
        }

    };

    public FullNavOrange(Context context, String sugTitle) {
        super(context, sugTitle);
    }

    /**
     * super.setCallback runs first so that callback is set before the provider can forward events
     * to it. startWakeup is deferred through runWhenReady until the controller is ready. The
     * current actionCallback is then installed, and that field is only assigned inside
     * initVoiceAssist.
     */
    @Override
    public void setCallback(Component.Callback CallBack) {
        super.setCallback(CallBack);

        AssistantController.getInstance().registerInfoProvider("navi_page", infoProvider);
        AssistantController.getInstance().runWhenReady(context, new Runnable() {
            @Override
            public void run() {
                VoiceAssistantManager.getInstance(context).startWakeup();
            }
        });
        VoiceAssistantManager.getInstance(context).setActionCallback(actionCallback);
        // The start is reported only when a status view exists and reports itself working. A
        // missing cached location is reported as latitude 0 and longitude 0.
        boolean isWorking = statusView != null && statusView.isWorking();
        if (isWorking) {
            DIDILocation didiLocation = DIDILocationManager.getInstance(context.getApplicationContext()).getLastKnownLocation();
            AssistantTrace.reportStart(UserInfo.getInstance().getUserProvider().getUid(),
                    didiLocation == null ? 0 : didiLocation.getLatitude(),
                    didiLocation == null ? 0 : didiLocation.getLongitude(),
                    NavPageHelper.getPageId(pageType), isWorking, getReportExtra());
        }
    }

    /**
     * Nothing happens before initVoiceAssist has set isInited. Wakeup is reopened only if isHidden
     * is also false, because both flags must be clear. The action callback is reinstalled and
     * refreshOnResume runs even while the page is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing isPaused here, before the hidden check, lets a later onShow see the page as
        // resumed.
        if (isInited) {
            isPaused = false;
            if (!isHidden) {
                AssistantController.getInstance().registerInfoProvider("navi_page", infoProvider);
                boolean isEnable = VoiceAssistantManager.getInstance(context).isWakeupEnabled(context);
                // Wakeup is opened only when the user-level wakeup setting is enabled; otherwise
                // the provider is registered but wakeup stays closed.
                if (isEnable) {
                    AssistantController.getInstance().openWakeup(pageType);
                }
            }
            VoiceAssistantManager.getInstance(context).setActionCallback(actionCallback);
            refreshOnResume();
        }
    }

    /**
     * This mirrors onResume with the roles of the two flags swapped. It clears isHidden and opens
     * wakeup only when isPaused is false, and it does not call refreshOnResume.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (isInited) {
            isHidden = false;
            if (!isPaused) {
                AssistantController.getInstance().registerInfoProvider("navi_page", infoProvider);
                boolean isEnable = VoiceAssistantManager.getInstance(context).isWakeupEnabled(context);
                if (isEnable) {
                    AssistantController.getInstance().openWakeup(pageType);
                }
            }
            VoiceAssistantManager.getInstance(context).setActionCallback(actionCallback);
        }
    }

    /**
     * isPaused is set before teardown, so an onShow that arrives while paused registers nothing
     * and keeps wakeup closed. The provider is then unregistered, wakeup is released, and the
     * controller is stopped with a source tag naming this method.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isInited) {
            isPaused = true;
            AssistantController.getInstance().unregisterInfoProvider("navi_page");
            releaseWakeup();
            AssistantController.getInstance().stop(context, "FullNavOrange#onPause", "navi_page");
        }
    }

    /**
     * This is the same teardown as onPause but driven by isHidden. Either flag alone is enough to
     * keep onResume or onShow from reopening wakeup.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (isInited) {
            isHidden = true;
            AssistantController.getInstance().unregisterInfoProvider("navi_page");
            releaseWakeup();
            AssistantController.getInstance().stop(context, "FullNavOrange#onHide", "navi_page");
        }
    }

    /**
     * Clearing isInited makes later onResume, onShow, onPause and onHide calls do nothing until
     * initVoiceAssist runs again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isInited = false;
        AssistantController.getInstance().unregisterInfoProvider("navi_page");
    }

    /**
     * The voice assistant switch is read from the per-user settings config, keyed by the setting
     * user id rather than by the uid used elsewhere.
     */
    @Override
    protected boolean isAssistantEnabled(Context context) {
        return SettingConfigManager.getInstance(
                context).getConfig(UserInfo.getInstance().getUserProvider().getSettingUserId()).isVoiceAssistantOpen();
    }

    /**
     * super runs first, then isInited is set so the lifecycle hooks start acting. actionCallback
     * must exist before the controller init call below, which receives it.
     */
    @Override
    protected void initVoiceAssist(boolean ready) {
        super.initVoiceAssist(ready);
        isInited = true;
        actionCallback = new ActionCallback() {
            @Override
            public void onActionResult(ActionResult actionResult) {

                // A null result or an empty action is still reported, with exeStatus 2, and the
                // possibly null actionResult is passed to the reporter as it is.
                if (actionResult == null || TextUtils.isEmpty(actionResult.action)) {
                    ActionExecResult failResult = new ActionExecResult();
                    failResult.exeStatus = 2;
                    ActionReporter.reportExecResult(
                            failResult, actionResult, AssistantController.getInstance().currentSession);
                    return;
                }

                switch (actionResult.action) {
                    case "turn_on_voice_square":
                        ActionExecResult actionExecResult = new ActionExecResult();
                        // Status 0 requires both canOpenVoiceSquare() and a non-null context;
                        // either failing gives 2. The result is stored on
                        // actionResult.executResult before reporting, as in the other executing
                        // branches.
                        if (canOpenVoiceSquare()) {
                            if (context != null) {
                                actionExecResult.exeStatus = 0;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("OneTravel://router/page/speechsquare?from_page=assistant"));
                                // setPackage limits the deep-link intent to the host app's own
                                // package, so the router URI resolves only inside this app.
                                intent.setPackage(AppInfoCollector.getPackageName(context));
                                context.startActivity(intent);
                            } else {
                                actionExecResult.exeStatus = 2;
                            }
                        } else {
                            actionExecResult.exeStatus = 2;
                        }
                        actionResult.executResult = actionExecResult;
                        ActionReporter.reportExecResult(
                                actionExecResult, actionResult, AssistantController.getInstance().currentSession);
                        break;
                    // shutdown updates the page with the success TTS through updatePage instead of
                    // sending an exec result.
                    case "shutdown":
                        ActionReporter.updatePage(actionResult,
                                AssistantController.getInstance().currentSession,
                                1, actionResult.actionSuccTts, 0, 1);
                        break;

                    // exception and ignore are handled the same way: they are passed to
                    // onActionNotHandled and logged.
                    case "exception":
                        onActionNotHandled(actionResult);
                        log("ignore|exception|nosupport");
                        break;

                    case "ignore":
                        onActionNotHandled(actionResult);
                        log("ignore|exception|nosupport");
                        break;

                    // A network failure updates the page state with the skip TTS rather than
                    // reporting an exec result.
                    case "exception_net_unavailable":
                        ActionReporter.updatePageState(actionResult,
                                AssistantController.getInstance().currentSession,
                                3, actionResult.actionSkipTts, 1);
                        break;

                    // Nothing runs on the device for chat_broadcast. It is reported with status 0
                    // so the exchange is still recorded.
                    case "chat_broadcast":
                        ActionExecResult actionSkip = new ActionExecResult();
                        actionSkip.exeStatus = 0;
                        actionResult.executResult = actionSkip;
                        ActionReporter.reportExecResult(
                                actionSkip, actionResult, AssistantController.getInstance().currentSession);
                        break;

                    // The status starts at 0 and the brightness helper may change it. An empty or
                    // unrecognized direction gives 2. For example "max" calls brightnessMax, while
                    // "dim" falls to the default branch and reports 2.
                    case "bright_change":
                        ActionExecResult brightResult = new ActionExecResult();
                        brightResult.exeStatus = 0;
                        String isUp = actionResult.getBrightnessChange();
                        if (TextUtils.isEmpty(isUp)) {
                            brightResult.exeStatus = 2;
                        } else {
                            switch (isUp) {
                                case "up":
                                    brightnessUp(brightResult);
                                    break;
                                case "down":
                                    brightnessDown(brightResult);
                                    break;
                                case "min":
                                    brightnessMin(brightResult);
                                    break;
                                case "max":
                                    brightnessMax(brightResult);
                                    break;
                                default:
                                    brightResult.exeStatus = 2;
                                    break;
                            }
                        }
                        actionResult.executResult = brightResult;
                        ActionReporter.reportExecResult(
                                brightResult, actionResult, AssistantController.getInstance().currentSession);
                        break;

                    // This follows the same pattern as bright_change but uses the volume helpers.
                    // An empty or unknown direction is reported as status 2.
                    case "volume_change":
                        ActionExecResult volumeResult = new ActionExecResult();
                        volumeResult.exeStatus = 0;
                        String isUpV = actionResult.getVolumeChange();
                        if (TextUtils.isEmpty(isUpV)) {
                            volumeResult.exeStatus = 2;
                        } else {
                            switch (isUpV) {
                                case "up":
                                    volumeUp(volumeResult);
                                    break;
                                case "down":
                                    volumeDown(volumeResult);
                                    break;
                                case "min":
                                    volumeMin(volumeResult);
                                    break;
                                case "max":
                                    volumeMax(volumeResult);
                                    break;
                                default:
                                    volumeResult.exeStatus = 2;
                                    break;
                            }
                        }
                        actionResult.executResult = volumeResult;
                        ActionReporter.reportExecResult(
                                volumeResult, actionResult, AssistantController.getInstance().currentSession);
                        break;

                    // Mode 0 pairs with "full" and mode 1 with "part", and the setting is written
                    // only when it would change. With a current mode of 1, "full" writes 0 and
                    // reports status 0. With a current mode of 0, "full" writes nothing and
                    // reports status 1. Any other type, or an empty one, reports 2.
                    case "navi_broadcast_change":
                        ActionExecResult broadcastResult = new ActionExecResult();
                        broadcastResult.exeStatus = 0;
                        String state = actionResult.getBroadcastType();

                        if (TextUtils.isEmpty(state)) {
                            broadcastResult.exeStatus = 2;
                        } else {
                            int broadcastMode = SettingConfigManager.getInstance(context).getBroadcastMode();
                            switch (state) {
                                case "full":
                                    if (broadcastMode == 0) {
                                        broadcastResult.exeStatus = 1;
                                    } else {
                                        broadcastResult.exeStatus = 0;
                                        SettingConfigManager.getInstance(context).setBroadcastMode(0);
                                    }
                                    break;
                                case "part":
                                    if (1 == broadcastMode) {
                                        broadcastResult.exeStatus = 1;
                                    } else {
                                        broadcastResult.exeStatus = 0;
                                        SettingConfigManager.getInstance(context).setBroadcastMode(1);
                                    }
                                    break;
                                default:
                                    broadcastResult.exeStatus = 2;
                                    break;
                            }
                        }
                        actionResult.executResult = broadcastResult;
                        ActionReporter.reportExecResult(
                                broadcastResult, actionResult, AssistantController.getInstance().currentSession);
                        break;

                    // With keep_listen equal to 1, status 0 is reported and the switch breaks. Any
                    // other value falls through to the default handling below.
                    case "navi_end_replace_ignore":
                        if (actionResult.keep_listen == 1) {
                            ActionExecResult exceResult = new ActionExecResult();
                            exceResult.exeStatus = 0;
                            ActionReporter.reportExecResult(
                                    exceResult, actionResult, AssistantController.getInstance().currentSession);
                            break;
                        }
                        // falls through to the generic handling when listening should not continue

                    default:
                        // Unknown actions go to actionHandler. onActionNotHandled runs when there
                        // is no handler or when the handler returns null. Otherwise the handler's
                        // own result is reported, without being stored on
                        // actionResult.executResult.
                        if (actionHandler == null) {
                            onActionNotHandled(actionResult);
                        } else {
                            ActionExecResult otherResult = actionHandler.handleAction(
                                    actionResult);
                            if (otherResult == null) {
                                onActionNotHandled(actionResult);
                            } else {
                                ActionReporter.reportExecResult(
                                        otherResult, actionResult, AssistantController.getInstance().currentSession);
                            }
                        }
                        break;
                }
            }

        };

        // setCallback, onResume and onShow register under the same key, so whichever runs last
        // leaves this infoProvider in place.
        AssistantController.getInstance().registerInfoProvider("navi_page", infoProvider);

        String uid = UserInfo.getInstance().getUserProvider().getUid();
        String phoneNo = UserInfo.getInstance().getUserProvider().getPhone();
        int bizId = UserInfo.getInstance().getUserProvider().getBusinessId();
        String accessKey = UserInfo.getInstance().getUserProvider().getAccessKey();

        // Only the uid and business id are logged; the phone number, token and access key are
        // passed to init but not logged.
        log("initVoiceAssist userId=" + uid + " businessID=" + bizId);
        // The business id is turned into a String by concatenating it with an empty string. The
        // ready flag is forwarded unchanged.
        AssistantController.getInstance().init(
                context.getApplicationContext(), uid, phoneNo,
                UserInfo.getInstance().getUserProvider().getToken(), bizId + "", accessKey,
                actionCallback, ready);

        // The same callback is also installed on VoiceAssistantManager, besides being handed to
        // the controller, so actions reach it through either path.
        VoiceAssistantManager.getInstance(context).setActionCallback(actionCallback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * The POI, guide, assistant start/stop and navigation hooks below have empty bodies and do
     * nothing on this page.
     */
    @Override
    public void onPoiSelected(RpcPoiBaseInfo poiInfo) {
    }

    @Override
    public void onPoiChanged(RpcPoiBaseInfo poiInfo) {
    }

    @Override
    protected void hideGuide() {
    }

    @Override
    protected void onAssistantStart() {
    }

    @Override
    protected void onAssistantStop() {
    }

    @Override
    protected void showGuide() {
    }

    @Override
    public void onNavigationStart() {

    }

    @Override
    public void onNavigationStop() {

    }

    /**
     * This override only calls super and adds no behaviour of its own.
     */
    @Override
    public void setVoiceStatusView(VoiceStatusView voiceStatusView) {
        super.setVoiceStatusView(voiceStatusView);
    }

    @Override
    public String getClientName() {
        // A fixed client name is returned for every instance of this page.
        return "DolphinClient";
    }

    /**
     * Returns the session id from callback, or null while no callback has been set.
     */
    private String getSessionId() {
        return callback != null ? callback.getSessionId() : null;
    }

}
