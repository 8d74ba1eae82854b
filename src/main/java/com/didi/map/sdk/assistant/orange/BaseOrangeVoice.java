package com.didi.map.sdk.assistant.orange;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.RecordPermissionChecker;
import com.didi.map.sdk.assistant.WakeupOptions;
import com.didi.map.sdk.assistant.business.AssistantInfoProvider;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.log.AssistantLog;
import com.maprepo.settinguserinfo.SettingUserInfo;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * The base of a page's simple voice assistant (a button and a floating voice view on a page): it keeps
 * the page's name, view, status view, callback and state, and checks the assistant once the page has
 * bound its callback (set up when the driver allows it, turned off when not).
 */
public abstract class BaseOrangeVoice implements OrangeComponent {

    protected Context context;
    protected final String pageName;
    protected boolean isInit;
    protected boolean isStarted;
    protected boolean isPaused;
    protected int state = OrangeStateHelper.STATE_READY;
    protected VoiceStatusView statusView;
    protected View voiceView;
    protected OrangeComponent.Callback voiceCallback;
    protected RecordPermissionChecker mPermissionCheckerchecker;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The id of the page's voice view, as the reports and the assistant's start name it. */
    protected int LAYOUT_ID;

    public BaseOrangeVoice(Context context, String pageName) {
        this.context = context;
        this.pageName = pageName;
    }

    /**
     * What the assistant's manager tells the page: its state and the floating view's visibility
     * changed, a wake-up was recognised. It is the page's provider too: the driver is the map kits'
     * user, and the session is the manager's.
     */
    public abstract class VoiceUiListener implements AssistantInfoProvider {

        public abstract void onStateChanged(boolean isFloatingVisible);

        public abstract void onVisibilityChanged(boolean isFloatingVisible);

        public abstract void onRecognizeResult(boolean isActive, WakeupOptions options);

        @Override
        public void onWakeUp(boolean isClick, final AssistantOptions options) {
            onRecognizeResult(isClick, options == null ? null : new WakeupOptions() {
                @Override
                public void onPlayDone() {
                    options.onPlayDone();
                }
            });
        }

        @Override
        public void setVoiceEnabled(boolean value) {
            onStateChanged(value);
        }

        @Override
        public void setVisible(boolean visible) {
            onVisibilityChanged(visible);
        }

        @Override
        public String getUserId() {
            return SettingUserInfo.getInstance().getUserInfo().getUserId();
        }

        @Override
        public String getSessionId() {
            return AssistantManager.getInstance().sessionId;
        }
    }

    @Override
    public void onComponentBound(OrangeComponent.Callback callback) {
        this.voiceCallback = callback;
        if (context != null) {
            mPermissionCheckerchecker = new RecordPermissionChecker(context);
        }
        checkAssistantStatus();
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onViewDetached() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The page's floating voice view. */
    public void setVoiceView(View voiceView) {
        this.voiceView = voiceView;
        LAYOUT_ID = voiceView == null ? 0 : voiceView.getId();
    }

    public void setStatusView(VoiceStatusView statusView) {
        this.statusView = statusView;
    }

    protected abstract String getLogTag();

    public abstract String getClientName();

    public abstract void onPoiChanged(RpcPoiBaseInfo selectedPoi);

    public abstract void onPoiSelected(RpcPoiBaseInfo poiInfo);

    /** Sets the assistant up for the page; isEnabled says whether its resources are there. */
    protected void initVoiceAssistant(boolean isEnabled) {
        log("initVoiceAssistant isEnabled=" + isEnabled);
    }

    protected abstract void refreshState();

    protected abstract void checkAssistantReady();

    protected abstract void onSettingDisabled();

    protected abstract void onAccountChanged();

    protected abstract boolean isVoiceAllowed(Context context);

    /** Sets the assistant up when the driver allows it and it is not yet, turns it off when not. */
    protected void checkAssistantStatus() {
        if (context == null) {
            return;
        }
        if (!isVoiceAllowed(context)) {
            onSettingDisabled();
        } else if (!isInit) {
            checkAssistantReady();
        } else {
            refreshState();
        }
    }

    /** Whether the page shows its voice view now. */
    protected boolean isPageVisible() {
        return !isPaused && voiceView != null && voiceView.getVisibility() == View.VISIBLE;
    }

    /** The page's state, shown on its status view. */
    protected void updateState(int state) {
        this.state = state;
        if (statusView != null) {
            statusView.setStatus(state);
        }
    }

    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    protected void log(String message) {
        AssistantLog.getInstance().log(getLogTag(), message);
    }
}
