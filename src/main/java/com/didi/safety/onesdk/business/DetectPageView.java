package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.PageAction;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.page.Callback;
import com.didi.safety.onesdk.business.page.Config;
import com.didi.safety.onesdk.business.page.State;
import com.didi.safety.onesdk.callback.UiCallback;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

/**
 * A detect page as its host drives it: its lifecycle, starting and retrying detection, its
 * dialogs, loading view and tracking, its fragments, what the host sets on it, the frame checks,
 * and its end (the page's action handed to the flow).
 */
public interface DetectPageView {

    void showStart();

    void onStartDetect();

    void onRetry();

    void onReset();

    void onShow();

    void onPause();

    void onDestroy();

    void onDetach();

    void onBackPressed();

    void onVisibilityChanged(boolean visible);

    void onFocusChanged(boolean focus);

    void onLayoutReady();

    void setCanStart(boolean canStart);

    boolean isLoading();

    GuideResponseResult.Card getCard();

    boolean isAlgoModelEnabled();

    int getSourceType();

    String getPageTag();

    DialogHelper getDialogHelper();

    DiSafetyLoading createLoading();

    BuryPoint getBuryPoint();

    UiCallback getUiCallback();

    DetectPageView getPageView();

    void showFragment(Fragment fragment);

    void removeFragment();

    void setConfig(Config config);

    void setCallback(Callback callback);

    void setState(State state);

    void setTitle(String title);

    void setTips(String[] tips);

    void setProgress(int percent);

    void showMessage(String title, int progress);

    void onMessage(String msg);

    void setUri(Uri uri);

    void setAnimatorListener(Animator.AnimatorListener listener);

    void setStatusBarColor(int color);

    float computeScale(int targetStandardWidth, int srcWidth, float targetHeightLandscape, float srcHeight, float srcTop, float srcRight);

    boolean checkBounds(int width, int height, float left, float top, float right, float bottom);

    Bitmap processBitmap(Bitmap bitmap);

    Bitmap cropFrame(byte[] nv21, int width, int height, int rotation);

    void finishPage();

    void onPageResult(PageAction action, JSONObject output);
}
