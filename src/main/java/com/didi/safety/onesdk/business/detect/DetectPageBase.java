package com.didi.safety.onesdk.business.detect;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ImageResult;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.ui.layout.PageLayout;
import com.didichuxing.security.ocr.OcrConfig;

/**
 * A step of an OCR capture flow shown over the page it was entered from: the page it is entered
 * from, the flow's presenter and page container, its picture, and its confirm and retake
 * actions. By default confirming goes on to the flow's next step and retaking leaves the step.
 */
public abstract class DetectPageBase {

    protected final FragmentActivity activity;
    protected final BaseParams params;
    protected final DetectConfig detectConfig;
    protected final OcrConfig ocrConfig;
    private DetectView pendingPage;
    private boolean attached;
    private DetectPresenter presenter;
    private PageLayout pageLayout;

    public DetectPageBase(FragmentActivity activity, BaseParams params, DetectConfig detectConfig, OcrConfig ocrConfig) {
        this.activity = activity;
        this.params = params;
        this.detectConfig = detectConfig;
        this.ocrConfig = ocrConfig;
    }

    public void setPresenter(DetectPresenter presenter) {
        this.presenter = presenter;
    }

    public void setPageLayout(PageLayout pageLayout) {
        this.pageLayout = pageLayout;
    }

    public DetectPresenter getPresenter() {
        return presenter;
    }

    public PageLayout getPageLayout() {
        return pageLayout;
    }

    /** The step is entered from the page that was showing (null for none). */
    public void onEnter(DetectView pendingPage) {
        this.pendingPage = pendingPage;
        attached = true;
    }

    /** The step shows again: its picture's actions are offered anew. */
    public void onResume() {
        if (attached) {
            confirmImage();
        }
    }

    public boolean isAttached() {
        return attached;
    }

    public DetectView getPendingPage() {
        return pendingPage;
    }

    /** The step confirms a picture from the page it was entered from. */
    protected boolean isConfirmStage() {
        return attached && pendingPage != null;
    }

    public String getPageName() {
        return "collpg";
    }

    /** Offers the picture for confirming. */
    protected void confirmImage() {
    }

    protected void onProceed() {
        getPresenter().finishStep();
    }

    protected void switchPage(PageLayout from, PageLayout to) {
        getPageLayout().animate(ocrConfig.getPageId(), from, to);
    }

    /** Leaves the step. */
    protected void onDismiss() {
        attached = false;
        pendingPage = null;
    }

    /** Hands the step its picture. */
    protected void bindImage(ImageResult img) {
        getPresenter().showImage(img.imageId, ocrConfig.getPageId());
    }

    public void runConfirmAction() {
        onProceed();
    }

    public void runRetakeAction() {
        onDismiss();
    }
}
