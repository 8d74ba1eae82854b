/*
 * Wraps a RecordResult2 view as the confirmation page of a capture flow, and its behaviour changes
 * with whether it is acting as a result page. onEnter captures the view; after that, the setters
 * and isActive forward to it, and they do nothing while it is null. isResultPage combines isActive
 * with the pending page and decides whether navigation, dismissal, image binding and the page name
 * follow result-page handling or the DetectPageBase defaults. Confirm and retake actions are
 * stored Runnables that fall back to base behaviour when null, and confirmImage clears both.
 */
package com.didichuxing.security.ocr.doorgod;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.detect.DetectPageBase;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.RecordResult2;
import com.didi.safety.onesdk.ImageResult;
import com.didi.safety.onesdk.effects.HtmlUtils;
import com.didi.safety.onesdk.ui.layout.PageLayout;
import com.didichuxing.security.ocr.OcrConfig;

public class ConfirmImagePage extends DetectPageBase implements ConfirmView {

    /**
     * Optional override for runConfirmAction; null means the base class handles confirmation.
     */
    private Runnable confirmAction;
    private Runnable retakeAction;
    /**
     * The view received in onEnter; it stays null until a RecordResult2 is entered, and until then
     * every forwarding setter does nothing.
     */
    private RecordResult2 pageView;
    private OcrConfig config;
    private FragmentActivity activity;

    public ConfirmImagePage(OcrConfig config, FragmentActivity activity, BaseParams pageConfig, DetectConfig detectParams) {
        super(activity, pageConfig, detectParams, config);
        this.config = config;
    }

    @Override
    public void onEnter(DetectView pendingPage) {
        super.onEnter(pendingPage);
        // This runs before pageView is assigned below, so on a first entry it has no effect and
        // only a view kept from an earlier entry receives it.
        setDescription(RecordResult2.uiConfig.cardImgDesc);
        // A pending page of another type leaves pageView at its previous value.
        if (pendingPage instanceof RecordResult2) {
            pageView = (RecordResult2) pendingPage;
        }
        // When algoModelSwitch is off, a fixed literal prompt replaces the configured description.
        if (isConfirmStage() && pageView != null) {
            if (RecordResult2.uiConfig.algoModelSwitch) {
                pageView.setImageDesc(RecordResult2.uiConfig.cardImgDesc);
            } else {
                pageView.setImageDesc("请确认是否使用该图片");
            }
        }
    }

    @Override
    public void onResume() {
        // The hint is set before super.onResume, and only when the configured text is non-empty;
        // its HTML markup is turned into styled text.
        if (!TextUtils.isEmpty(RecordResult2.uiConfig.confirmUploadPageHintWriting)) {
            setHintText(HtmlUtils.toSpanned(RecordResult2.uiConfig.confirmUploadPageHintWriting));
        }
        super.onResume();
    }

    // Result page when attached and the view is showing, or when a pending page exists.
    public boolean isResultPage() {
        return isAttached() && isActive() || getPendingPage() != null;
    }

    @Override
    protected void confirmImage() {
        // Clearing both overrides makes later runConfirmAction and runRetakeAction calls fall back
        // to the base implementations.
        setConfirmAction(null);
        setRetakeAction((Runnable) null);
        if (pageView != null) {
            // Both branches open the confirm panel and differ only in the description shown.
            if (RecordResult2.uiConfig.algoModelSwitch) {
                pageView.setImageDesc(RecordResult2.uiConfig.cardImgDesc);
                pageView.showConfirmPanel();
            } else {
                pageView.setImageDesc("请确认使用该图片");
                pageView.showConfirmPanel();
            }
        }
    }

    @Override
    public String getPageName() {
        // The reported name becomes "resultpg" whenever isResultPage holds; otherwise the base
        // name is used.
        if (isResultPage()) {
            return "resultpg";
        }
        return super.getPageName();
    }

    @Override
    protected void onProceed() {
        // Result pages open the result for the configured page id instead of taking the default
        // proceed step.
        if (isResultPage()) {
            getPresenter().openResult(config.getPageId());
        } else {
            super.onProceed();
        }
    }

    @Override
    protected void switchPage(PageLayout from, PageLayout to) {
        // Result pages animate the layout transition under the configured page id.
        if (isResultPage()) {
            getPageLayout().animate(config.getPageId(), from, to);
        } else {
            super.switchPage(from, to);
        }
    }

    @Override
    protected void onDismiss() {
        // Dismissing a result page finishes the current step instead of running the default
        // dismissal.
        if (isResultPage()) {
            getPresenter().finishStep();
        } else {
            super.onDismiss();
        }
    }

    @Override
    protected void bindImage(ImageResult img) {
        // The upload flag is recorded first for every image, 1 when retakes are enabled and 0
        // otherwise; the image is then shown under the page id on a result page, or hidden.
        getPresenter().setUploadFlag(img.imageId, config.isRetakeEnabled() ? 1 : 0);
        if (isResultPage()) {
            getPresenter().showImage(img.imageId, config.getPageId());
        } else {
            getPresenter().hideImage(img.imageId);
        }
    }

    @Override
    public void runConfirmAction() {
        if (confirmAction != null) {
            confirmAction.run();
        } else {
            super.runConfirmAction();
        }
    }

    @Override
    public void runRetakeAction() {
        if (retakeAction != null) {
            retakeAction.run();
        } else {
            super.runRetakeAction();
        }
    }

    @Override
    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    @Override
    public void setRetakeAction(Runnable action) {
        retakeAction = action;
    }

    @Override
    public boolean isActive() {
        // False while no view has been entered; this feeds isResultPage, which then depends only
        // on the pending page.
        return pageView != null && pageView.isShowing();
    }

    @Override
    public View findView(View root) {
        // Returns null when no view has been entered.
        return pageView != null ? pageView.findView(root) : null;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (pageView != null) {
            pageView.setProgressVisible(visible);
        }
    }

    @Override
    public void setDescription(String text) {
        // The text argument is used only when algoModelSwitch is on.
        if (pageView != null) {
            if (RecordResult2.uiConfig.algoModelSwitch) {
                pageView.setImageDesc(text);
            } else {
                // Fixed confirmation prompt when the switch is off
                pageView.setImageDesc("请确认是否使用该图片");
            }
        }
    }

    @Override
    public void setHintText(CharSequence text) {
        if (pageView != null) {
            pageView.setHintText(text);
        }
    }

    @Override
    public void setButtonText(String text) {
        if (pageView != null) {
            pageView.setButtonText(text);
        }
    }

    @Override
    public void setTitleText(String text) {
        if (pageView != null) {
            pageView.setTitleText(text);
        }
    }

    @Override
    public void setConfirmVisible(boolean visible) {
        if (pageView != null) {
            pageView.setConfirmVisible(visible);
        }
    }

    @Override
    public void setRetakeVisible(boolean visible) {
        if (pageView != null) {
            pageView.setRetakeVisible(visible);
        }
    }

    @Override
    public void showDialog(String msg, String action1, View.OnClickListener l1, View.OnClickListener l2) {
        // Unlike the other view methods, this goes to the page layout and does not depend on
        // pageView.
        getPageLayout().showDialog(msg, action1, l1, l2);
    }

    @Override
    public void reset() {
    }
}
