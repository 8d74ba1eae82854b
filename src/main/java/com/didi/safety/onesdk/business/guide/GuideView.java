package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.Map;

/**
 * A collection flow's guide page: its layout, put in the root view it is given or made the
 * activity's content, and the presenter its taps go to. The page shows what the presenter sets
 * through the setters; a page overrides those its layout has.
 */
public abstract class GuideView {

    protected Activity activity;
    protected Activity context;
    protected GuidePresenter presenter;
    protected GuideCallback guideCallback;
    protected View rootView;

    public abstract int getLayoutId();

    public void init(Activity activity, GuidePresenter presenter) {
        attach(activity, presenter, null);
    }

    public void init(Activity activity, GuideRootView guideRootView) {
        attach(activity, guideRootView.getPresenter(), guideRootView);
    }

    public void init(Activity activity, GuideParams guideParams) {
        attach(activity, guideParams.presenter, null);
    }

    public void init(Activity activity, GuideCallback guideCallback) {
        attach(activity, guideCallback instanceof GuidePresenter ? (GuidePresenter) guideCallback : null, null);
        this.guideCallback = guideCallback;
    }

    /** The page made the activity's content (in a root view); its presenter is the one it was given before. */
    public void initViews(Activity activity, GuideConfig config) {
        GuideRootView root = new GuideRootView(activity);
        root.setPresenter(presenter);
        activity.setContentView(root);
        init(activity, root);
    }

    public void setPresenter(GuidePresenter presenter) {
        this.presenter = presenter;
        this.guideCallback = presenter;
    }

    private void attach(Activity activity, GuidePresenter presenter, ViewGroup container) {
        this.activity = activity;
        this.context = activity;
        this.presenter = presenter;
        this.guideCallback = presenter;
        if (container != null) {
            container.removeAllViews();
            rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, true);
        } else {
            rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
            activity.setContentView(rootView);
        }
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

    /** The guide answer's colours; a page that names them otherwise takes them as its theme colours. */
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        setThemeColors(viewColor);
    }

    public void applyColor(GuideResponseResult.ViewColor viewColor) {
    }

    public void setThemeColors(GuideResponseResult.ViewColor viewColor) {
    }

    /** The page's agreement box is ticked; a page without one has nothing to agree to. */
    public boolean isAgreementChecked() {
        return true;
    }

    public void setTitle(String title) {
    }

    public void setPageTitle(String title) {
    }

    public void setContent(String content) {
    }

    public void setIdCardImage(String url) {
    }

    public void setInfoTitle(String title) {
    }

    public void setInfoContent(String content) {
    }

    public void setInstructionText(String text) {
    }

    public void setOutlineImage(String url) {
    }

    public void loadOutlineImage(String url) {
    }

    public void loadOutline(String url) {
    }

    public void setVolumeVisible(boolean visible) {
    }

    public void setVolumeOn(boolean on) {
    }

    public boolean isVolumeVisible() {
        return false;
    }

    public boolean isVolumeOn() {
        return false;
    }

    public void showPlateNo(String plateNo, String showPlateNo) {
    }

    public void updateNotification(String plateNo, String carFaceCount) {
    }

    public void showAlbumEntry(boolean visible) {
    }

    public void setAlbumEntryVisible(boolean visible) {
    }

    public void showAlbumPopup(String plateNoType, Map<String, String> selectedUrls) {
    }

    public void dismissAlbumPopup() {
    }

    public void handleSelectedImage(Uri uri, int rotation) {
    }

    public void onImageSelected(Uri uri, int type) {
    }
}
