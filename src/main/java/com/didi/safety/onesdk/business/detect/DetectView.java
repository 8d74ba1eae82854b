package com.didi.safety.onesdk.business.detect;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * A collection flow's detect page: its layout made the activity's content, the presenter its taps
 * go to, and what the presenter sets on it (colours, title, hints, the camera preview and the
 * detect area). A page overrides the members its layout has.
 */
public abstract class DetectView {

    protected FragmentActivity activity;
    protected DetectPresenter presenter;
    protected View rootView;
    /** Leaving the page: quits through the presenter. */
    protected DetectListener listener = new DetectListener() {
        @Override
        public void exit() {
            if (presenter != null) {
                presenter.onQuitClick();
            }
        }
    };

    /** The page's layout; a page names it under either name. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void setPresenter(DetectPresenter presenter) {
        this.presenter = presenter;
    }

    public void initViews(FragmentActivity activity, DetectConfig config) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        activity.setContentView(rootView);
    }

    public void init(FragmentActivity activity, DetectPresenter presenter) {
        initView(activity, presenter);
    }

    /** The page's view with the step that hears it leave; the step is the presenter when it is one. */
    public void initView(FragmentActivity activity, DetectListener listener) {
        this.listener = listener;
        initView(activity, listener instanceof DetectPresenter ? (DetectPresenter) listener : presenter);
    }

    public void initView(FragmentActivity activity, DetectPresenter presenter) {
        this.presenter = presenter;
        initViews(activity, null);
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    public void setTitle(String title) {
    }

    public void setHintMessage(String message) {
    }

    public void setTipText(String text) {
    }

    public void setStartEnabled(boolean enabled) {
    }

    public boolean isAudioDetect() {
        return false;
    }

    /** A view the page adds beside the preview; none unless a page has one. */
    public View getExtraView() {
        return null;
    }

    public GLSurfaceView getPreviewView() {
        return null;
    }

    public int getPreviewWidth() {
        return getPreviewView() != null ? getPreviewView().getMeasuredWidth() : 0;
    }

    public int getPreviewHeight() {
        return getPreviewView() != null ? getPreviewView().getMeasuredHeight() : 0;
    }

    public GLSurfaceView getRealRectView() {
        return getPreviewView();
    }

    public GLSurfaceView getDetectSurface() {
        return getRealRectView();
    }

    public void getSurfaceLocation(int[] location) {
        getRealRectLocation(location);
    }

    public int getSurfaceWidth() {
        return getRealRectWidth();
    }

    public int getSurfaceHeight() {
        return getRealRectHeight();
    }

    public void setSurfaceHidden(boolean hidden) {
    }

    public View getDetectAreaView() {
        return getDetectArea();
    }

    public View getDetectArea() {
        return null;
    }

    public void getRealRectLocation(int[] location) {
        getRealRectView().getLocationInWindow(location);
    }

    public int getRealRectWidth() {
        return getRealRectView().getMeasuredWidth();
    }

    public int getRealRectHeight() {
        return getRealRectView().getMeasuredHeight();
    }

    public void getDetectAreaLocation(int[] location) {
        getDetectArea().getLocationInWindow(location);
    }

    public int getDetectAreaWidth() {
        return getDetectArea().getMeasuredWidth();
    }

    public int getDetectAreaHeight() {
        return getDetectArea().getMeasuredHeight();
    }

    /** The container that fragments of the page (tips, results) are put in. */
    public int getDetectLayoutId() {
        return 0;
    }

    public int getContainerId() {
        return getDetectLayoutId();
    }

    public int getDetectLayoutContainerId() {
        return getContainerId();
    }

    public void setHintText(String hint) {
    }

    public void setVolumeEnabled(boolean enabled) {
        setVolumeVisible(enabled);
    }

    public void setVoiceEnabled(boolean enabled) {
    }

    public void setOutlineImage(String url) {
        loadOutlineImage(url);
    }

    public void loadOutlineRectImage(String url) {
    }

    public void setGuideImage(String url) {
    }

    public void setFocusVisible(boolean visible) {
        setFocusIconVisible(visible);
    }

    public void setFragmentContainerVisible(boolean visible) {
    }

    /** The page is showing the camera (not a picture to upload). */
    public boolean isDetecting() {
        return !isUploaded();
    }

    public boolean isCameraMode() {
        return isDetecting();
    }

    public void setUploaded(boolean uploaded) {
        setUploadMode(uploaded);
    }

    public boolean isUploaded() {
        return isUploadMode();
    }

    public void setUploadPageShown(boolean shown) {
        setUploaded(shown);
    }

    public boolean isUploadPageShown() {
        return isUploaded();
    }

    public void setUploadImageBitmap(android.graphics.Bitmap bitmap) {
        setUploadImage(bitmap);
    }

    public void setBigUploadVisible(boolean visible) {
        setBigUploadContainerVisible(visible);
    }

    public void setSessionToken(String sessionToken) {
    }

    public void setTokenAndMode(String sessionToken, String modeFlag) {
    }

    public void setUploadSessionInfo(String sessionId, String guideKey) {
    }

    public void setBizType(String bizType) {
    }

    public void setPageTag(String pageTag) {
    }

    public void setSceneCode(String sceneCode) {
    }

    public void setBizParam(String bizParam) {
    }

    public void setOrderNo(String orderNo) {
    }

    /** The fallback (manual shot) entry; its reason or detail text. */
    public void showFallbackGuide() {
    }

    public void showFallbackView() {
        showFallbackGuide();
    }

    public void setFallbackReason(String reason) {
    }

    public void setFallbackDetail(String detail) {
        setFallbackReason(detail);
    }

    public void setVolumeVisible(boolean visible) {
    }

    public void setVolumeOn(boolean on) {
    }

    public void setFlashlightVisible(boolean visible) {
    }

    public void setFlashlightOn(boolean on) {
    }

    public void loadOutlineImage(String url) {
    }

    public void setOutlineVisible(boolean visible) {
    }

    public void setFocusIconVisible(boolean visible) {
    }

    public void setRequestParam(String requestParam) {
    }

    public void setExtraParam(String extraParam) {
    }

    public void setDetectMode(String detectMode) {
    }

    public void setRequestSource(String requestSource) {
    }

    public boolean isDetectMode() {
        return !isUploadMode();
    }

    public boolean isFragmentContainerVisible() {
        return false;
    }

    public void setUploadMode(boolean uploadMode) {
    }

    public boolean isUploadMode() {
        return false;
    }

    public void setUploadImage(android.graphics.Bitmap bm) {
    }

    public void setBigUploadImage(android.graphics.Bitmap bm) {
    }

    public void setBigUploadContainerVisible(boolean visible) {
    }

    public void setRecaptureText(String text) {
    }

    public void setShootRequireVisible(boolean visible) {
    }

    public void startScanAnimation(int duration) {
    }

    public void stopScanAnimation() {
    }

    private boolean detecting;

    /** Detection runs on the page (the screen is kept on meanwhile). */
    public void start() {
        setDetecting(true);
    }

    /** Detection stops, for a dialog over the page or its end. */
    public void stop() {
        setDetecting(false);
    }

    /** Detection goes on after a dialog closed. */
    public void resume() {
        setDetecting(true);
    }

    public boolean isRunning() {
        return detecting;
    }

    private void setDetecting(boolean on) {
        detecting = on;
        if (rootView != null) {
            rootView.setKeepScreenOn(on);
        }
    }
}
