package com.didi.safety.onesdk.business.detect;

import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.DetectResult;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.action.DetectAction;
import com.didi.safety.onesdk.business.BusinessCallback;
import com.didi.safety.onesdk.business.DetectCallback;
import com.didi.safety.onesdk.business.DialogHelper;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.callback.AudioCallback;
import com.didi.safety.onesdk.ui.dialog.ButtonListener;
import com.didi.safety.onesdk.ui.dialog.DialogCallback;
import com.didi.safety.onesdk.ui.dialog.DialogClickListener;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The logic behind a detect page: the page's activity, the card and settings it runs with, the
 * flow it reports to, the view it drives and the taps the view hands on. Quitting (back or the
 * quit button) closes the page; the finish action reports the step done and closes it.
 * A flow's presenter (made with its detector) drives the detector: the page opening starts it, the
 * preview or the start button starts the detection on the page, the detector's end is a passed
 * step (the flow goes on), a failure (try again or leave) or a quit; quitting asks first.
 */
public abstract class DetectPresenter implements DetectListener, CaptureRequireListener {

    protected final FragmentActivity activity;
    protected final BaseParams params;
    protected final DetectConfig config;
    protected final DetectCallback callback;
    protected DetectView view;
    private MediaPlayer player;
    private BaseDetector detector;
    private boolean finished;
    private DialogHelper dialogHelper;
    private DetectController controller;
    private AudioCallback audioCallback;

    public DetectPresenter(FragmentActivity activity, BaseParams params, DetectConfig config, DetectCallback callback) {
        this.activity = activity;
        this.params = params;
        this.config = config;
        this.callback = callback;
    }

    /** A flow's presenter of the detector it drives. */
    public DetectPresenter(FragmentActivity activity, BaseParams params, BaseDetector detector, BusinessCallback callback) {
        this(activity, params, configOf(params), callback);
        this.detector = detector;
    }

    private static DetectConfig configOf(BaseParams params) {
        DetectConfig config = new DetectConfig();
        config.card = params == null ? null : params.card;
        return config;
    }

    // A flow's detect step.

    /** The detection's kind: the card's algorithm. */
    protected int getDetectType() {
        return config.card == null ? 0 : config.card.algoType;
    }

    /** The steps asked of the user while detecting; none unless a flow has some. */
    protected DetectAction[] getActions() {
        return new DetectAction[0];
    }

    /** The flow opened the page. */
    public void onPageOpen() {
        startDetect();
    }

    /** The page is open: the detector starts (with the microphone when the flow records it). */
    protected void startDetect() {
        finished = false;
        view.setVoiceEnabled(shouldRecordAudio());
        if (detector != null) {
            detector.start();
        }
    }

    /** The camera shows: detection starts on the page. */
    protected void onPreviewReady() {
        onDetectStart();
    }

    /** The start button of a page that records. */
    public void onStartAudio() {
        onDetectStart();
    }

    public void onDetectStart() {
        view.start();
    }

    /** The detector ended without a passed step: a failure may be tried again, an exit quits. */
    public void onDetectResult(DetectResult result) {
        if (result == DetectResult.ERROR) {
            view.stop();
            showFailureDialog(new DialogClickListener() {
                @Override
                public void onClick() {
                    stopDetect();
                    startDetect();
                }
            }, new DialogClickListener() {
                @Override
                public void onClick() {
                    onResult(ResultCode.NO_RESULT, null);
                }
            });
        } else {
            onResult(ResultCode.USER_CANCEL, null);
        }
    }

    public void stopDetect() {
        if (detector != null) {
            detector.stop();
        }
        view.stop();
    }

    /** The step passed: the flow goes on. */
    public void onDetectFinish() {
        setFinished(true);
        callback.onDetectComplete();
    }

    /** The collection ends with the code (quit, failure). */
    public void onResult(ResultCode code, JSONObject data) {
        stopDetect();
        releasePlayer();
        if (callback instanceof BusinessCallback) {
            ((BusinessCallback) callback).onResult(code, data);
        } else {
            activity.finish();
        }
    }

    /** Leaving the page: go on, or quit. */
    protected void showQuitDialog() {
        view.stop();
        getDialogHelper().showConfirmDialog(new DialogClickListener() {
            @Override
            public void onClick() {
                view.resume();
            }
        }, new DialogClickListener() {
            @Override
            public void onClick() {
                onResult(ResultCode.QUIT, null);
            }
        });
    }

    protected void showFailureDialog(DialogClickListener retry, DialogClickListener quit) {
        getDialogHelper().showAlertDialog(retry, quit);
    }

    public boolean shouldRecordAudio() {
        return false;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(activity);
        }
        return dialogHelper;
    }

    /** Who hears the page's recording (the detector, once it records). */
    public AudioCallback getAudioCallback() {
        return audioCallback;
    }

    /** The page side its detector drives: tips on the view, the step's tracking, its dialog, a reset. */
    public DetectController getController() {
        if (controller == null) {
            controller = new PageController();
        }
        return controller;
    }

    private final class PageController implements DetectController, DetectController.Reporter, DetectController.Dialog {
        @Override
        public void showTip(String tip, int type) {
            view.setHintMessage(tip);
        }

        @Override
        public Reporter getReporter() {
            return this;
        }

        @Override
        public Dialog getDialog() {
            return this;
        }

        @Override
        public void reset() {
            audioCallback = null;
            view.resume();
        }

        @Override
        public void setAudioCallback(AudioCallback callback) {
            audioCallback = callback;
        }

        @Override
        public void show(String title, CharSequence message, String positive, ButtonListener onPositive,
                         String negative, ButtonListener onNegative) {
            getDialogHelper().showDialog(title, message, positive, callback(onPositive), negative, callback(onNegative));
        }

        private DialogCallback callback(final ButtonListener listener) {
            return listener == null ? null : new DialogCallback() {
                @Override
                public void onClick() {
                    listener.onClick();
                }
            };
        }

        @Override
        public void onFaceDetected() {
            track("face_detected", null);
        }

        @Override
        public void onRecordStart() {
            track("record_start", null);
        }

        @Override
        public void onFaceMoveOut(int moveOutCount, int moveOffCount) {
            track("face_move_out", values("move_out_count", moveOutCount, "move_off_count", moveOffCount));
        }

        @Override
        public void onFaceTimeout() {
            track("face_timeout", null);
        }

        @Override
        public void onRestart() {
            track("restart", null);
        }

        @Override
        public void onAudioRecordEvent(int type, int code, ArrayList<Double> decibels, int duration, long startTime, long endTime) {
            Map<String, Object> values = values("type", type, "code", code);
            values.put("decibels", String.valueOf(decibels));
            values.put("duration", duration);
            values.put("take_time", endTime - startTime);
            track("audio_record", values);
        }

        @Override
        public void onAudioDone(int duration, long startTime, long endTime) {
            track("audio_done", values("duration", duration, "take_time", endTime - startTime));
        }

        @Override
        public void onRetry(int retryCount, ArrayList<Double> decibels) {
            track("retry", values("retry_count", retryCount, "decibels", String.valueOf(decibels)));
        }

        @Override
        public void onBatteryReport(String deviceId, String level) {
            track("battery", values("device_id", deviceId, "level", level));
        }

        private Map<String, Object> values(String key1, Object value1, String key2, Object value2) {
            Map<String, Object> values = new HashMap<>();
            values.put(key1, value1);
            values.put(key2, value2);
            return values;
        }

        private void track(String event, Map<String, Object> values) {
            Map<String, Object> params = values == null ? new HashMap<String, Object>() : values;
            params.put("biz_code", DetectPresenter.this.params == null ? 0 : DetectPresenter.this.params.bizCode);
            OmegaSDK.trackEvent("pub_sstg_onesdk_audio_" + event, params);
        }
    }

    public void attachView(DetectView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public DetectView getDetectView() {
        return view;
    }

    /** The page's name in the tracking events. */
    public String getPageName() {
        return "collpg";
    }

    public void runFinishAction() {
        if (callback != null) {
            callback.onDetectComplete();
        }
        releasePlayer();
        activity.finish();
    }

    /** Plays a sound resource, stopping the one playing. */
    protected void playSound(int resId) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(activity, resId);
        if (player != null) {
            player.start();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Leaving the page, as its view asks. */
    @Override
    public void exit() {
        onQuitClick();
    }

    /** The capture requirement page the page opened is closed. */
    @Override
    public void onRequireDismiss() {
    }

    public void onBackClick() {
        onQuitClick();
    }

    public void onQuitClick() {
        if (detector != null) {
            showQuitDialog();
            return;
        }
        releasePlayer();
        activity.finish();
    }

    public void onFlashlightClick() {
    }

    public void onCaptureClick() {
    }

    public void onVolumeClick() {
    }

    public void onUploadConfirmClick() {
    }

    public void onRecaptureClick() {
    }

    public void onDetectAreaClick() {
    }

    public void onZoomInClick() {
    }

    public void onCloseBigUploadImageClick() {
    }

    // An OCR flow's steps: the result page, the step done, its pictures.

    /** Opens the flow's result page pageId. */
    public void openResult(int pageId) {
    }

    public void finishStep() {
        runFinishAction();
    }

    /** Whether picture imageId is uploaded again when retaken (1) or not (0). */
    public void setUploadFlag(int imageId, int flag) {
    }

    public void showImage(int imageId, int pageId) {
    }

    public void hideImage(int imageId) {
    }

    // The car face pages' names for the taps above, and their manual-shot (fallback) taps.

    public void toggleFlashlight() {
        onFlashlightClick();
    }

    public void toggleVolume() {
        onVolumeClick();
    }

    public void confirmUpload() {
        onUploadConfirmClick();
    }

    public void recapture() {
        onRecaptureClick();
    }

    public void quit() {
        onQuitClick();
    }

    public void onDetectAreaClicked() {
        onDetectAreaClick();
    }

    public void closeBigUploadImage() {
        onCloseBigUploadImageClick();
    }

    public void onCloseBigUploadClick() {
        onCloseBigUploadImageClick();
    }

    /** The capture requirement icon. */
    public void onShootClick() {
    }

    public void onShootRequireClicked() {
        onShootClick();
    }

    /** The uploaded picture shown large. */
    public void showBigUploadImage() {
    }

    public void onFallbackClick() {
    }

    public void startFallback() {
        onFallbackClick();
    }

    public void onFallbackDetailClick() {
    }

    public void reportFallbackEntered() {
        onFallbackDetailClick();
    }

    /** The manual shot's shutter. */
    public void onShutterClick() {
    }

    public void onShutterClicked() {
        onShutterClick();
    }
}
