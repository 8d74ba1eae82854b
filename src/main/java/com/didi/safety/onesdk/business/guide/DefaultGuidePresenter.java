package com.didi.safety.onesdk.business.guide;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.DialogHelper;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.ui.dialog.OnDialogClickListener;

/**
 * A flow's guide presenter: it takes its page (with the card's colours), and its start and close
 * taps. Leaving asks first (the exit dialog); a confirmed exit ends the collection as cancelled by
 * the user and closes the page.
 */
public class DefaultGuidePresenter extends GuidePresenter {

    protected final FragmentActivity activity;
    protected final BaseConfig config;
    protected GuideView guideView;
    private DialogHelper dialogHelper;

    public DefaultGuidePresenter(FragmentActivity activity, BaseConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void attachPage(GuideView page) {
        attachView(page);
    }

    public void attachView(GuideView view) {
        guideView = view;
        if (config.card != null) {
            guideView.setViewColor(config.card.viewColor);
        }
    }

    /** The page is shown (after it is attached); a flow loads what the page needs here. */
    public void onStart() {
    }

    @Override
    public void onStartCapture() {
        onStartClick();
    }

    /** The start button; a flow's presenter starts its detection here. */
    public void onStartClick() {
    }

    @Override
    public void onClose() {
        onShowExitDialog(new OnDialogClickListener() {
            @Override
            public void onClick() {
                OneSdkManager.finish(ResultCode.USER_CANCEL, null);
                activity.finish();
            }
        }, null);
    }

    protected void onShowExitDialog(OnDialogClickListener confirm, OnDialogClickListener cancel) {
        getDialogHelper().showExitDialog(confirm, cancel);
    }

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(activity);
        }
        return dialogHelper;
    }
}
