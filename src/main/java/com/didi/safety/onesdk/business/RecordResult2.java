package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.SdkResult;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.detect.TipClearer;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.camera.CameraConfig;
import com.didi.safety.onesdk.callback.FrameCallback;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

/**
 * A capture page's side of a collection as its flow drives it: the frames and their checks, the
 * recording and capture steps and their result, the hints and tips, the page's fragments,
 * dialogs, loading view and tracking, and its end with the flow's result.
 */
public interface RecordResult2 {

    Bitmap decodeFrame(byte[] bytes, int width, int height, int rotation);

    Bitmap processBitmap(Bitmap bitmap);

    boolean checkFrame(int width, int height, float left, float top, float right, float bottom);

    float calcFrameScore(int width, int height, float left, float top, float right, float bottom);

    GuideResponseResult.Card getCard();

    boolean isAlgoModelEnabled();

    void onPreviewStart();

    void onDetectStateChanged(boolean detected);

    void onRecordStart();

    void onRecordStop();

    void onRecordCancel();

    void onRecordResult(String localPath, int status);

    void onCaptureStart();

    void onCaptureEnd();

    boolean isCaptureDone();

    void onVideoSaved(Uri uri);

    void onLivenessResult(boolean alive);

    void setFlashEnabled(boolean enabled);

    void setImageType(int imageType);

    void setTips(String[] tips);

    void setTitle(String text);

    void showHint(String text);

    void clearHint();

    void setVolumeWarning(boolean isRedVolume);

    void setDetectListener(DetectListener detectListener);

    void setTipClearer(TipClearer tipClearer);

    void setFrameCallback(FrameCallback frameCallback);

    void playAnimation(Animator.AnimatorListener listener);

    void showFragment(Fragment fragment);

    void setStatusBarColor(int color);

    String getPageName();

    int getBizCode();

    CameraConfig getCameraConfig();

    RecordResult2 getRecordResult();

    DialogHelper getDialogHelper();

    DiSafetyLoading createLoading();

    BuryPoint getBuryPoint();

    void finishPage();

    void onFinish(SdkResult status, JSONObject extra);
}
