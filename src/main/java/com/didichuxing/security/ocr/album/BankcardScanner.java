/*
 * Drives the album-upload detection step on a ScanView. When a view is attached, its hint text and
 * title are filled in and the upload sound plays. The attached ScanView and an optional finish
 * action are kept as state. Hint, description and reset calls reach the view only after one has
 * been attached, and the page name switches to "resultpg" once the view shows its result.
 */
package com.didichuxing.security.ocr.album;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.DetectCallback;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.doorgod.ScanControl;
import com.didichuxing.security.ocr.view.ScanView;

public class BankcardScanner extends DetectPresenter implements ScanControl {
    private ScanView scanView;
    private Runnable finishAction;

    public BankcardScanner(FragmentActivity activity, BaseParams params, DetectConfig detectConfig, DetectCallback detectCallback) {
        super(activity, params, detectConfig, detectCallback);
    }

    @Override
    public void attachView(DetectView view) {
        if (view instanceof ScanView) {
            scanView = (ScanView) view;
            // A missing or empty hint from the card becomes an empty string, so the view gets a
            // non-null text.
            String hint = params.card.confirmUploadPageHintWriting;
            if (TextUtils.isEmpty(hint)) {
                hint = "";
            }
            scanView.setHintText((CharSequence) hint);
            scanView.setHintTitle(activity.getString(R.string.safety_onesdk_album_pic_hint_writing));
        }
        // The base class receives the view after the hint fields are set. The upload sound plays
        // for any view type, not only a ScanView.
        super.attachView(view);
        playSound(R.raw.safety_god_sound_step_upload);
    }

    @Override
    public void runFinishAction() {
        // A finish action set through setFinishAction replaces the base behaviour entirely; when
        // none is set, the base finish runs.
        if (finishAction != null) {
            finishAction.run();
        } else {
            super.runFinishAction();
        }
    }

    @Override
    public String getPageName() {
        if (isResultReady()) {
            return "resultpg";
        }
        return super.getPageName();
    }

    public boolean isResultReady() {
        // Before a ScanView is attached the result counts as not ready, so getPageName falls back
        // to the base name.
        if (scanView != null) {
            return scanView.isResultVisible();
        }
        return false;
    }

    @Override
    public void setFinishAction(Runnable runnable) {
        finishAction = runnable;
    }

    @Override
    public void setDescription(String description) {
        if (scanView != null) {
            scanView.setHintTitle(description);
        }
    }

    @Override
    public void setHintText(CharSequence hint) {
        if (scanView != null) {
            scanView.setHintText(hint);
        }
    }

    @Override
    public void reset() {
        if (scanView != null) {
            scanView.resetState();
        }
    }

    @Override
    public View wrapView(View destView) {
        return null;
    }

    @Override
    public void setConfirmAction(Runnable runnable) {

    }

    @Override
    public void setButtonText(String text) {

    }

    @Override
    public void setMessage(String msg) {

    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setTorchOn(boolean on) {

    }

    @Override
    public void showDialog(String message, String leftText, View.OnClickListener leftListener, View.OnClickListener rightListener) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setScanning(boolean scanning) {

    }
}
