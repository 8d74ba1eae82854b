package com.didi.map.sdk.assistant.orange;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.assistant.RecordPermissionChecker;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.business.AssistantController;
import com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf.AppSettingManager;
import com.didi.map.sdk.assistant.log.AssistantLog;
import com.didi.map.sdk.assistant.nav.ActionCallback;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of a plug-in page's voice assistant (the navigation page's): it keeps the page's callback,
 * status view and state flags, starts the assistant once the page's callback is set and the driver
 * has it turned on, and gives the page the helpers its actions use (brightness, volume, the speech
 * square, an action it does not handle).
 */
public abstract class BaseOrange implements Component {
    /** The speech square page of the app. */
    public static final String VOICE_SQUARE_URI = "OneTravel://router/page/speechsquare?from_page=assistant";

    protected Context context;
    protected final String sugTitle;
    protected Component.Callback callback;
    protected VoiceStatusView statusView;
    protected String pageType = "navi_page";
    protected boolean isInited;
    protected boolean isPaused;
    protected boolean isHidden;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected ActionCallback actionCallback;
    protected ActionHandler actionHandler;
    protected Latlng targetLatlng;

    /** Runs an action the page itself does not; null when it does not run it either. */
    public interface ActionHandler {
        ActionExecResult handleAction(ActionResult actionResult);
    }

    public BaseOrange(Context context, String sugTitle) {
        this.context = context;
        this.sugTitle = sugTitle;
    }

    @Override
    public void setCallback(Component.Callback callback) {
        this.callback = callback;
        if (!isInited && context != null && isAssistantEnabled(context)) {
            initVoiceAssist(VoiceAssistantManager.getInstance(context).isDownloaded(context));
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Whether the driver has the assistant turned on. */
    protected abstract boolean isAssistantEnabled(Context context);

    /** Sets the assistant up for the page; ready says whether its resources are there. */
    protected void initVoiceAssist(boolean ready) {
        log("initVoiceAssist ready=" + ready);
        refreshOnResume();
    }

    protected abstract String getTag();

    public abstract String getClientName();

    public abstract void onPoiSelected(RpcPoiBaseInfo poiInfo);

    public abstract void onPoiChanged(RpcPoiBaseInfo poiInfo);

    protected abstract void showGuide();

    protected abstract void hideGuide();

    protected abstract void onAssistantStart();

    protected abstract void onAssistantStop();

    public abstract void onNavigationStart();

    public abstract void onNavigationStop();

    public void setVoiceStatusView(VoiceStatusView voiceStatusView) {
        this.statusView = voiceStatusView;
        refreshOnResume();
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setTargetLatlng(Latlng targetLatlng) {
        this.targetLatlng = targetLatlng;
    }

    /** Where the page navigates to, when it is known. */
    protected Latlng getTargetLatlng() {
        return targetLatlng;
    }

    /** The page's details the start report carries. */
    protected String getReportExtra() {
        try {
            return new JSONObject().put("sug_title", sugTitle).put("client", getClientName()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Shows the assistant's state on the status view: off, without permission, or ready. */
    protected void refreshOnResume() {
        if (statusView == null || context == null) {
            return;
        }
        if (!isAssistantEnabled(context)) {
            statusView.setStatus(OrangeStateHelper.STATE_DISABLED);
        } else if (!new RecordPermissionChecker(context).isPermissionGranted()) {
            statusView.setStatus(OrangeStateHelper.STATE_NO_PERMISSION);
        } else {
            statusView.setStatus(OrangeStateHelper.STATE_READY);
        }
    }

    /** Stops listening for the wake word. */
    protected void releaseWakeup() {
        if (context != null) {
            VoiceAssistantManager.getInstance(context).stopVoiceAssistant();
        }
    }

    /** Whether the app has the speech square page. */
    protected boolean canOpenVoiceSquare() {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VOICE_SQUARE_URI));
        intent.setPackage(context.getPackageName());
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** An action the page does not run: reported as not done, and its sentence said instead. */
    protected void onActionNotHandled(ActionResult actionResult) {
        ActionExecResult result = new ActionExecResult();
        result.exeStatus = 2;
        String session = AssistantController.getInstance().currentSession;
        if (actionResult != null) {
            actionResult.executResult = result;
        }
        ActionReporter.reportExecResult(result, actionResult, session);
        ActionReporter.updatePageState(actionResult, session, 3, actionResult == null ? null : actionResult.actionSkipTts, 0);
    }

    protected void brightnessUp(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setBrightnessUp());
    }

    protected void brightnessDown(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setBrightnessDown());
    }

    protected void brightnessMin(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setBrightnessMin());
    }

    protected void brightnessMax(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setBrightnessMax());
    }

    protected void volumeUp(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setVolumeUp());
    }

    protected void volumeDown(ActionExecResult result) {
        settle(result, new AppSettingManager(context).volumeDown());
    }

    protected void volumeMin(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setVolumeMin());
    }

    protected void volumeMax(ActionExecResult result) {
        settle(result, new AppSettingManager(context).setVolumeMax());
    }

    /** A change the device refused fails the run (status 2). */
    private static void settle(ActionExecResult result, boolean done) {
        if (!done) {
            result.exeStatus = 2;
        }
    }

    protected void log(String message) {
        AssistantLog.getInstance().log(getTag(), message);
    }
}
