/*
 * Connects one page's voice assistant icon to the shared AssistantBusinessManager, turning the
 * page's lifecycle callbacks into enter, pause, resume and quit scene calls keyed by pageName.
 * Setup starts in checkAssistantReady or onAccountChanged, which call initVoiceAssistant; that
 * sets isInit and registers voiceUiListener with the manager, and downloads resources first when
 * they are missing. The flags isInit, isStarted and isPaused are shared by the lifecycle methods,
 * the download runnables and the wakeup callback, and refreshState turns them, the call status and
 * the permission result into a numeric state code. Lifecycle methods other than onPause and
 * onStart do nothing until isInit is true, and onDestroy must come last because it nulls context
 * and voiceCallback.
 */
package com.didi.map.sdk.assistant.orange.simple;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.DownloadCallback;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.WakeupOptions;
import com.didi.map.sdk.assistant.business.AssistantBusinessManager;
import com.didi.map.sdk.assistant.business.AssistantReporter;
import com.didi.map.sdk.assistant.nav.NavModeHelper;
import com.didi.map.sdk.assistant.orange.BaseOrangeVoice;
import com.didi.map.sdk.assistant.orange.OrangeComponent;
import com.didi.map.sdk.assistant.orange.OrangeStateHelper;
import com.didi.map.sdk.assistant.orange.VoiceStatusView;
import com.didi.map.sdk.assistant.resource.ResourceCenter;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.maprepo.settinguserinfo.SettingUserInfo;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class OrangeVoiceAssistant extends BaseOrangeVoice {

    /**
     * Returned by getLogTag as the log tag.
     */
    private static final String TAG = "Simple_VoiceManager_Orange";

    public OrangeVoiceAssistant(Context context, String str) {
        super(context, str);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public String getClientName() {
        return "DolphinClient";
    }

    @Override
    public void onComponentBound(OrangeComponent.Callback assistantCallback) {
        super.onComponentBound(assistantCallback);
        // A missing permission checker counts as not granted, so the icon report is still sent.
        boolean permissionGranted = this.mPermissionCheckerchecker != null && this.mPermissionCheckerchecker.isPermissionGranted();
        DIDILocation location = DIDILocationManager.getInstance(this.context.getApplicationContext()).getLastKnownLocation();
        // When no last known location exists, the report carries latitude and longitude 0.0.
        AssistantReporter.reportIconShowDetail(SettingUserInfo.getInstance().getUserInfo().getUserId(), location == null ? 0.0d : location.getLatitude(), location == null ? 0.0d : location.getLongitude(), NavModeHelper.getNavigationMode(this.pageName), permissionGranted, getLayoutId());
    }

    @Override
    protected void initVoiceAssistant(boolean isEnabled) {
        // The base setup runs first, then isInit is set so that later download runnables and
        // posted wakeups are allowed to proceed.
        super.initVoiceAssistant(isEnabled);
        this.isInit = true;
        AssistantBusinessManager.getInstance().setUiListener(this.pageName, this.voiceUiListener);
        String userId = SettingUserInfo.getInstance().getUserInfo().getUserId();
        String phoneNumber = SettingUserInfo.getInstance().getUserInfo().getPhoneNumber();
        int businessID = SettingUserInfo.getInstance().getUserInfo().getBusinessId();
        String accKey = SettingUserInfo.getInstance().getUserInfo().getAccKey();
        // A non-empty accKey is logged as "***"; a null or empty one is logged as it is.
        log("initVoiceAssist userId=" + userId + " phoneNumber=" + phoneNumber + " businessID=" + businessID + " accKey=" + (TextUtils.isEmpty(accKey) ? accKey : "***"));
        // businessID is turned into a string by concatenation, for example 3 becomes "3";
        // isEnabled is false when resources were not yet downloaded at the call site.
        AssistantBusinessManager.getInstance().init(this.context.getApplicationContext(), userId, phoneNumber, SettingUserInfo.getInstance().getUserInfo().getCityId(), businessID + "", accKey, this.LAYOUT_ID, isEnabled);
        AssistantBusinessManager.getInstance().setVoiceViewSource(this.pageName);
        if (this.voiceCallback != null) {
            this.voiceCallback.onInitialized();
        }
        // Resets the state code to 0 after setup, which is the same value refreshState gives for a
        // non-started instance with permission granted and no call.
        this.state = 0;
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onStart() {
        // Unlike onStop, this runs without checking isInit.
        super.onStart();
        this.isStarted = true;
        // isStarted is checked first in refreshState, so this always yields state 200.
        refreshState();
        // Clears this page's UI listener, so manager callbacks stop reaching this instance until
        // onStop or onResume registers it again.
        AssistantBusinessManager.getInstance().setUiListener(this.pageName, (com.didi.map.sdk.assistant.business.AssistantUiListener) null);
        AssistantBusinessManager.getInstance().enterVoiceScene(this.context, this.pageName);
        // checkAssistantStatus is deferred by 500 ms on the main handler, after entering the voice
        // scene.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrangeVoiceAssistant.this.checkAssistantStatus();
            }
        }, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only an initialized instance reverts the started state; then the listener is restored,
        // and the scene is resumed only if the page is visible and resources are downloaded.
        if (this.isInit) {
            this.isStarted = false;
            refreshState();
            if (isPageVisible()) {
                AssistantBusinessManager.getInstance().setUiListener(this.pageName, this.voiceUiListener);
                if (VoiceAssistantManager.getInstance(this.context).isDownloaded(this.context)) {
                    AssistantBusinessManager.getInstance().resumeVoiceScene(this.pageName);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isInit) {
            String currentPage = AssistantBusinessManager.getInstance().getCurrentPage();
            boolean otherPageActive = false;
            // otherPageActive is true only when the manager reports a non-empty current page that
            // differs from this one, for example current "home" with pageName "order".
            if (!TextUtils.isEmpty(currentPage) && !TextUtils.equals(currentPage, this.pageName)) {
                otherPageActive = true;
            }
            // Another page holds the assistant: resuming is refused while that page is not paused
            if (!(otherPageActive && !AssistantBusinessManager.getInstance().isLastPagePaused())) {
                // Cleared before refreshState so that a download runnable that finishes later may
                // start the assistant.
                this.isPaused = false;
                refreshState();
                if (isPageVisible()) {
                    AssistantBusinessManager.getInstance().setUiListener(this.pageName, this.voiceUiListener);
                    if (VoiceAssistantManager.getInstance(this.context).isDownloaded(this.context)) {
                        AssistantBusinessManager.getInstance().resumeVoiceScene(this.pageName);
                        return;
                    }
                    return;
                }
                return;
            }
            // The refused path leaves isPaused unchanged and reports error code 3.
            log("onResume error isLastPagePaused is false");
            AssistantReporter.reportError(3, "onResume failed");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused is set before the scene pauses, so a download runnable that finishes afterwards
        // will not start the assistant.
        this.isPaused = true;
        AssistantBusinessManager.getInstance().releaseVoiceView(this.pageName);
        // The pause key is pageName plus "#onPause", for example "home#onPause".
        AssistantBusinessManager.getInstance().pauseVoiceScene(this.context, this.pageName + "#onPause", this.pageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.isInit) {
            this.isInit = false;
            com.didi.map.sdk.assistant.business.AssistantUiListener uiListener = AssistantBusinessManager.getInstance().getUiListener(this.pageName);
            // The view is released only when the listener the manager holds for this page is this
            // instance's own; the scene is still quit either way.
            if (uiListener == null || uiListener != this.voiceUiListener) {
                log("ERROR! you can not clear ui listener for " + this.pageName + " ;because which IS NOT YOU PUT IN");
            } else {
                AssistantBusinessManager.getInstance().releaseVoiceView(this.pageName);
            }
            AssistantBusinessManager.getInstance().quitVoiceScene(this.pageName);
        }
        // Dropping context and callback means no method that uses context can run after this.
        this.voiceCallback = null;
        this.context = null;
    }

    @Override
    protected void refreshState() {
        // Checks are ordered by priority: started gives 200, an active call gives 500, a missing
        // checker or denied permission gives 300, otherwise 0; for example a call with permission
        // denied gives 500 because the call is checked first.
        if (this.isStarted) {
            updateState(200);
        } else if (VoiceAssistantManager.getInstance(this.context).isInCall()) {
            updateState(500);
        } else if (this.mPermissionCheckerchecker == null) {
            log("error handleStateChanged but no mPermissionCheckerchecker");
            updateState(300);
        } else if (!this.mPermissionCheckerchecker.isPermissionGranted()) {
            updateState(300);
        } else {
            updateState(0);
        }
    }

    /**
     * Clicks do nothing in invisible or active (1) states, show an in-call toast in state 500, and
     * start the assistant only when resources are downloaded.
     */
    public void onVoiceClick() {
        if (!OrangeStateHelper.isVisible(this.state)) {
            log("click orange but in not visible state");
        } else if (this.state == 1) {
            log("click orange but in STATE_ACTIVE");
        } else if (this.state == 500) {
            ToastHelper.show(this.context, "当前通话状态，无法使用语音助手");
        } else if (VoiceAssistantManager.getInstance(this.context).isDownloaded(this.context)) {
            log("checkIsAssistantReady is  download");
            startAssistant();
        } else {
            log("checkIsAssistantReady is not download , go download");
            ToastHelper.show(this.context, "语音资源更新中，请稍后再试");
            // On this path the click only shows a toast and triggers the download; success and
            // failure are only logged, so the user must click again afterwards.
            ResourceCenter.getInstance().getResourceManager().download(this.context, new DownloadCallback() {
                @Override
                public void onProgress(long j, long j2) {
                }

                @Override
                public void onSuccess(String str, String str2) {
                    OrangeVoiceAssistant.this.log("download res success");
                }

                @Override
                public void onFailure(Exception exc, int i) {
                    OrangeVoiceAssistant.this.log("download res onFailure");
                }
            });
        }
    }

    @Override
    protected void checkAssistantReady() {
        // Setup needs a page name, a voice view and a callback; without any of them it returns
        // with no state change.
        if (TextUtils.isEmpty(this.pageName) || this.voiceView == null || this.voiceCallback == null) {
            log("allow voice assistant bug mCurrentPageName is null");
            return;
        }
        // The state is refreshed before init, and the enabled flag passed to init is whether
        // resources are already downloaded.
        refreshState();
        if (VoiceAssistantManager.getInstance(this.context).isDownloaded(this.context)) {
            initVoiceAssistant(true);
        } else {
            initVoiceAssistant(false);
            // When the download finishes, the assistant is started only if the instance is still
            // initialized and not paused at that moment.
            AssistantBusinessManager.getInstance().downloadAssistant(this.context, new Runnable() {
                @Override
                public void run() {
                    if (!OrangeVoiceAssistant.this.isInit) {
                        OrangeVoiceAssistant.this.log("download ok but isInit is false");
                    } else if (OrangeVoiceAssistant.this.isPaused) {
                        OrangeVoiceAssistant.this.log("download ok but isPaused is false");
                    } else {
                        VoiceAssistantManager.getInstance(OrangeVoiceAssistant.this.context).startVoiceAssistant();
                    }
                }
            });
        }
    }

    @Override
    protected void onSettingDisabled() {
        log("onSettingDisable");
        // State 400 is set even when not initialized; only an initialized instance also releases
        // its view and quits the scene.
        updateState(400);
        if (this.isInit) {
            this.isInit = false;
            AssistantBusinessManager.getInstance().releaseVoiceView(this.pageName);
            AssistantBusinessManager.getInstance().quitVoiceScene(this.pageName);
            updateState(400);
        }
    }

    @Override
    protected void onAccountChanged() {
        if (TextUtils.isEmpty(this.pageName) || this.voiceView == null || this.voiceCallback == null) {
            log("allow voice assistant bug mCurrentPageName is null");
            return;
        }
        // Reads the allow-voice setting under the current user's config key, since the account may
        // have changed.
        boolean isVoiceOpen = SettingConfigManager.getInstance(this.context).getSetting(SettingUserInfo.getInstance().getUserInfo().getConfigKey()).isAllowVoiceAssist();
        log(" onAccountChanged setting config changed isAllowVoiceAssist=" + isVoiceOpen);
        // Setup runs only when voice is allowed and not yet initialized; otherwise this method
        // changes nothing.
        if (isVoiceOpen && !this.isInit) {
            refreshState();
            if (VoiceAssistantManager.getInstance(this.context).isDownloaded(this.context)) {
                initVoiceAssistant(true);
            } else {
                initVoiceAssistant(false);
                AssistantBusinessManager.getInstance().downloadAssistant(this.context, new Runnable() {
                    @Override
                    public void run() {
                        if (!OrangeVoiceAssistant.this.isInit) {
                            OrangeVoiceAssistant.this.log("download ok but isInit is false");
                            return;
                        }
                        if (OrangeVoiceAssistant.this.isPaused) {
                            OrangeVoiceAssistant.this.log("download ok but isPaused is false");
                            return;
                        }
                        VoiceAssistantManager.getInstance(OrangeVoiceAssistant.this.context).startVoiceAssistant();
                    }
                });
            }
        }
    }

    private void startAssistant() {
        AssistantBusinessManager.getInstance().startAssistant();
    }

    @Override
    public void setStatusView(VoiceStatusView statusView) {
        super.setStatusView(statusView);
        // The current state code is pushed to the new view at once; statusView must not be null.
        this.statusView = statusView;
        this.statusView.setStatus(this.state);
    }

    @Override
    protected boolean isVoiceAllowed(Context context) {
        // Uses the context argument rather than the field, so it does not rely on the field that
        // onDestroy clears.
        return SettingConfigManager.getInstance(context).getSetting(SettingUserInfo.getInstance().getUserInfo().getConfigKey()).isAllowVoiceAssist();
    }

    @Override
    public void onPoiChanged(RpcPoiBaseInfo selectedPoi) {
    }

    @Override
    public void onPoiSelected(RpcPoiBaseInfo poiInfo) {
    }

    /**
     * Static, so the one-second window is shared by every instance and starts at 0, making the
     * first call return false.
     */
    private static long lastClickTime = 0;

    // True when called again within one second of the last accepted click
    public static boolean isRapidClick() {
        long ct = System.currentTimeMillis();
        long delta = ct - lastClickTime;
        // A rapid call does not move lastClickTime; for clicks at 1000, 1500 and 2600 ms the
        // second returns true and the third sees delta 1600 and returns false. A delta of 0 within
        // the same millisecond is not treated as rapid.
        if (0 < delta && delta < 1000) {
            return true;
        }
        lastClickTime = ct;
        return false;
    }

    /**
     * Registered with the manager by initVoiceAssistant, onStop and onResume; onDestroy compares
     * the manager's listener with this exact instance.
     */
    private VoiceUiListener voiceUiListener = new VoiceUiListener() {
        @Override
        public String getPageName() {
            return OrangeVoiceAssistant.this.pageName;
        }

        @Override
        public void onStateChanged(boolean isFloatingVisible) {
            OrangeVoiceAssistant.this.refreshState();
        }

        @Override
        public void onVisibilityChanged(boolean isFloatingVisible) {
            OrangeVoiceAssistant.this.refreshState();
            if (OrangeVoiceAssistant.this.voiceCallback != null) {
                OrangeVoiceAssistant.this.voiceCallback.onStatusChanged(isFloatingVisible);
            }
        }

        @Override
        public void onRecognizeResult(boolean isActive, WakeupOptions options) {
            // The wakeup is handled on the main handler, so isInit and the current page are
            // checked when the runnable runs, not when the result arrives.
            OrangeVoiceAssistant.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!OrangeVoiceAssistant.this.isInit) {
                        OrangeVoiceAssistant.this.log("wakeup return for is Destroy");
                    } else if (TextUtils.equals(OrangeVoiceAssistant.this.pageName, AssistantBusinessManager.getInstance().getCurrentPage())) {
                        if (OrangeVoiceAssistant.this.voiceCallback != null) {
                            OrangeVoiceAssistant.this.log("mCallBack onWakeup");
                            OrangeVoiceAssistant.this.voiceCallback.onWakeup();
                        }
                    } else {
                        OrangeVoiceAssistant.this.log("wakeup return for is pause");
                    }
                }
            });
        }
    };
}
