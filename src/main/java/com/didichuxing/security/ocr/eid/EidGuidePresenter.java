/*
 * Drives the guide screen for reading an identity document over NFC. attachPage fills the
 * IdCardGuidePage from the card config in guideInfo, hides the permission banner after three
 * seconds, checks NFC, then starts the reader SDK behind a loading spinner. onConfirm repeats the
 * NFC check and the SDK start and, on success, starts the flow registered with OneSdkManager for
 * the business code. A missing NFC feature or a failed SDK start increments LoadingTracker and
 * opens a dialog that may offer a backup card; choosing it is reported to the GuideListener. Exit
 * paths record tracking codes and pass the result to OneSdkManager.
 */
package com.didichuxing.security.ocr.eid;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.SdkResult;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DialogHelper;
import com.didi.safety.onesdk.business.RecordResult2;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.callback.FrameCallback;
import com.didi.safety.onesdk.business.detect.TipClearer;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.camera.CameraConfig;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.effects.NfcUtils;
import com.didi.safety.onesdk.effects.WindowUtils;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.ui.dialog.DialogCallback;
import com.didichuxing.dfbasesdk.thread.MainHandler;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.eid.reader.EidReaderManager;

import org.json.JSONObject;

/**
 * Acts as its own RecordResult2, so getRecordResult returns this; attachPage must run before any
 * method that touches guidePage, since that field is only set there.
 */
public class EidGuidePresenter extends GuidePresenter implements RecordResult2 {
    private GuideListener listener;
    protected FragmentActivity activity;
    protected BaseParams guideInfo;
    protected IdCardGuidePage guidePage;
    private int cardIndex;

    // 延时隐藏权限弹框任务
    private Runnable permissionHideTask = new Runnable() {
        @Override
        public void run() {
            // Posted on the main handler by attachPage; onLeave removes it so the page is not
            // touched after it is left.
            guidePage.setPermissionVisible(false);
        }
    };

    public EidGuidePresenter(FragmentActivity activity, BaseParams guideInfo) {
        this.activity = activity;
        this.guideInfo = guideInfo;
    }

    /**
     * Compared against LoadingTracker in hasBackupCard to decide whether backup options appear in
     * the dialogs.
     */
    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    /**
     * 将配置设置到页面上
     *
     * @param page
     */
    @Override
    public void attachPage(GuideView page) {
        // The cast throws ClassCastException unless the page passed in is an IdCardGuidePage.
        guidePage = (IdCardGuidePage) page;
        getBuryPoint().trackEnter();
        guidePage.setPermissionVisible(true);
        // 设置主题色 & 文案
        guidePage.setViewColor(guideInfo.card.viewColor);
        guidePage.setCardImgDesc(guideInfo.card.cardImgDesc);
        guidePage.setHintTitle(guideInfo.card.hintWritingTitle);
        // 设置证件样例图
        if (!TextUtils.isEmpty(guideInfo.card.previewUrl)) {
            guidePage.setPreviewUrl(guideInfo.card.previewUrl);
        }
        // 延时关闭权限弹框
        MainHandler.get().postDelayed(permissionHideTask, 3000);

        // check if NFC function is supported
        if(!NfcUtils.isNfcAvailable(activity)){
            showNfcGuide();
            return;
        }

        // 初始化eId-SDK
        final DiSafetyLoading loading = new DiSafetyLoading(activity)
                .setIcon(R.drawable.safety_onesdk_loading);
        // The spinner is dismissed in both callbacks; success here does nothing more, whereas
        // onConfirm goes on to start verification.
        loading.show();
        EidReaderManager.init(activity, new com.veltefen.idocr.sdk.hundredthirtysixqveafzck.InitListener() {
            @Override
            public void onInitSuccess() {
                loading.dismiss();
            }

            @Override
            public void onInitFailed(int errorCode) {
                loading.dismiss();
                // 初始化失败
                handleError(errorCode);
            }
        });
    }

    @Override
    public void onBack() {
        // Back and close only open the exit dialog; the page finishes only from that dialog's
        // callback.
        cancelAndExit();
    }

    @Override
    public void onLeave() {
        // 取消权限弹框延时任务
        MainHandler.get().removeCallbacks(permissionHideTask);
    }

    @Override
    public void onClose() {
        // Close also records an end event before the dialog, which back does not.
        getBuryPoint().trackEnd();
        cancelAndExit();
    }

    @Override
    public void onConfirm() {
        // 判断NFC是否可用
        boolean nfcSupported = NfcUtils.isNfcAvailable(activity);
        getBuryPoint().trackNfcSupport(nfcSupported);
        if(!nfcSupported){
            showNfcGuide();
            return;
        }
        // init eId-SDK
        final DiSafetyLoading loading = new DiSafetyLoading(activity)
                .setIcon(R.drawable.safety_onesdk_loading);
        loading.show();
        EidReaderManager.init(activity, new com.veltefen.idocr.sdk.hundredthirtysixqveafzck.InitListener() {
            @Override
            public void onInitSuccess() {
                loading.dismiss();
                startVerification();
            }

            @Override
            public void onInitFailed(int errorCode) {
                loading.dismiss();
                // Status is tracked on failure here and on success inside startVerification, so
                // both outcomes record it.
                refreshStatus();
                // 初始化失败
                handleError(errorCode);
            }
        });
    }

    private void startVerification(){
        refreshStatus();
        // Without a registered flow the page finishes with NO_FLOW; otherwise the flow starts with
        // the business code and the third argument false.
        if (OneSdkManager.getFlow() == null) {
            finishWithResult(SdkResult.NO_FLOW);
        } else {
            OneSdkManager.getFlow().start(guideInfo.bizCode, activity, false);
        }
    }

    @Override
    public Bitmap decodeFrame(byte[] bytes, int width, int height, int rotation) {
        // This presenter does no camera work: the frame, capture, hint and detection hooks below
        // do nothing or return null, false or 0.
        return null;
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    @Override
    public boolean checkFrame(int width, int height, float left, float top, float right, float bottom) {
        return false;
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public float calcFrameScore(int width, int height, float left, float top, float right, float bottom) {
        return 0;
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return guideInfo.card;
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onCaptureStart() {

    }

    @Override
    public void setFlashEnabled(boolean b) {

    }

    @Override
    public void onCaptureEnd() {

    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public boolean isAlgoModelEnabled() {
        // Passes the card config flag through unchanged.
        return guideInfo.card.algoModelSwitch;
    }

    public void refreshStatus() {
        // 0 means not yet confirmed, 1 capture done, 2 confirmed but not done; since isCaptureDone
        // here returns false, a confirmed page always yields 2.
        int status = (!guidePage.isConfirmed()) ? 0 : (isCaptureDone() ? 1 : 2);
        getBuryPoint().trackStatus(status);
    }

    @Override
    public void setTips(final String[] tips) {
    }

    @Override
    public void setTitle(final String text) {
    }

    @Override
    public void onPreviewStart() {

    }

    @Override
    public void onDetectStateChanged(boolean b) {

    }

    @Override
    public void showFragment(Fragment fragment) {
    }

    @Override
    public void finishPage() {
        // Ends the hosting activity; onFinish calls it before handing the result on.
        activity.finish();
    }

    @Override
    public void onFinish(SdkResult status, JSONObject extra) {
        // Both tracking calls use the same status code; extra is null when this is reached through
        // finishWithResult.
        getBuryPoint().trackResult(status.code);
        getBuryPoint().trackExit(status.code);
        finishPage();
        // 使用接口返回结果
        OneSdkManager.onResultWithData(status, extra);
    }

    @Override
    public void showHint(String text) {

    }

    @Override
    public void setVolumeWarning(boolean isRedVolume) {

    }

    @Override
    public void clearHint() {

    }

    @Override
    public void setDetectListener(DetectListener detectListener) {

    }

    @Override
    public void setTipClearer(TipClearer tipClearer) {

    }

    @Override
    public void setFrameCallback(FrameCallback frameCallback) {

    }

    @Override
    public void onVideoSaved(Uri uri) {

    }

    @Override
    public void onLivenessResult(boolean alive) {

    }

    @Override
    public void setImageType(int imageType) {

    }

    @Override
    public String getPageName() {
        // The same page name is set directly in getDialogHelper and reaches tracking through
        // getBuryPoint.
        return "guidepg";
    }

    @Override
    public void playAnimation(Animator.AnimatorListener listener) {

    }

    @Override
    public DialogHelper getDialogHelper() {
        // Builds a new helper on every call with the same identifiers as getBuryPoint, minus
        // sceneType; df_theme_color is passed to ColorUtils.parseColor as the second argument
        // alongside the card's theme colour string.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.token = guideInfo.token;
        builder.sessionId = guideInfo.sessionId;
        builder.userId = guideInfo.userId;
        builder.traceId = guideInfo.traceId;
        builder.cardName = guideInfo.card.cardName;
        builder.pageName = "guidepg";
        return new DialogHelper(activity)
                .withBuryPoint(builder)
                .withThemeColor(ColorUtils.parseColor(
                        guideInfo.card.viewColor.themeColor,
                        activity.getResources().getColor(com.didichuxing.security.ocr.R.color.df_theme_color)));
    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity).setIcon(R.drawable.safety_onesdk_loading);
    }

    @Override
    public BuryPoint getBuryPoint() {
        // Each call builds a new BuryPoint, so every tracking call in this class uses its own
        // instance; sceneType is fixed at 5.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.token = guideInfo.token;
        builder.sessionId = guideInfo.sessionId;
        builder.userId = guideInfo.userId;
        builder.traceId = guideInfo.traceId;
        builder.cardName = guideInfo.card.cardName;
        builder.pageName = getPageName();
        builder.sceneType = 5;
        return new BuryPoint(builder);
    }

    @Override
    public int getBizCode() {
        return guideInfo.bizCode;
    }

    @Override
    public void setStatusBarColor(int color) {
        // Guarded because activity is only set by the constructor and may be null.
        if (activity != null) { WindowUtils.setStatusBarColor(activity.getWindow(), color); }
    }

    @Override
    public CameraConfig getCameraConfig() {
        return null;
    }

    @Override
    public RecordResult2 getRecordResult() {
        return this;
    }

    @Override
    public boolean isCaptureDone() {
        // Always false, so refreshStatus never reports 1 from this presenter.
        return false;
    }

    @Override
    public void onRecordResult(String localPath, int status) {
    }

    private boolean hasBackupCard() {
        // Needs both LoadingTracker.isAtLeast(cardIndex) and a non-empty backup list; the callers
        // increment the tracker just before this check, so that increment counts toward it.
        return LoadingTracker.isAtLeast(cardIndex)
                && guideInfo.card.backupCard != null
                && guideInfo.card.backupCard.size() > 0;
    }

    private void showNfcGuide() {
        // Incremented before hasBackupCard runs, so this call itself can make the backup option
        // available.
        LoadingTracker.increment();
        View viewNfcFailed = LayoutInflater.from(activity)
                .inflate(com.didichuxing.security.ocr.R.layout.onesdk_eid_open_nfc_layout, null);
        ((TextView) viewNfcFailed.findViewById(com.didichuxing.security.ocr.R.id.tv_try_capture)).setTextColor(
                ColorUtils.parseColor(
                        guideInfo.card.viewColor.themeColor,
                        activity.getResources().getColor(com.didichuxing.security.ocr.R.color.df_theme_color)));
        // The try-capture link becomes visible only when a backup exists; tapping it sends
        // USE_BACKUP_NO_NFC to the listener, if one is set.
        if(hasBackupCard()) {
            viewNfcFailed.findViewById(com.didichuxing.security.ocr.R.id.tv_try_capture).setVisibility(View.VISIBLE);
            getDialogHelper()
                    .showNfcDialogWithBackup(viewNfcFailed, new DialogCallback() {
                @Override
                public void onClick() {
                    if (listener != null) { listener.onResult(SdkResult.USE_BACKUP_NO_NFC); }
                }
            }, null);
        } else {
            getDialogHelper().showNfcDialog(viewNfcFailed, null);
        }
    }

    private void handleError(int errorCode) {
        LoadingTracker.increment();
        // Code -13010 goes to the special error dialogs and returns early; every other code uses
        // the init error dialogs, and in both cases the backup option reports
        // USE_BACKUP_INIT_FAILED.
        if(-13010 == errorCode){
            if(hasBackupCard()) {
                getDialogHelper().showSpecialErrorDialogWithBackup(errorCode, new DialogCallback() {
                    @Override
                    public void onClick() {
                        if (listener != null) { listener.onResult(SdkResult.USE_BACKUP_INIT_FAILED); }
                    }
                }, null);
            }else{
                getDialogHelper().showSpecialErrorDialog(errorCode, null);
            }
            return;
        }

        if(hasBackupCard()) {
            getDialogHelper().showInitErrorDialogWithBackup(errorCode, new DialogCallback() {
                @Override
                public void onClick() {
                    if (listener != null) { listener.onResult(SdkResult.USE_BACKUP_INIT_FAILED); }
                }
            }, null);
        } else {
            getDialogHelper().showInitErrorDialog(errorCode, null);
        }
    }

    private void finishWithResult(SdkResult result) {
        onFinish(result, null);
    }

    private void cancelAndExit() {
        // The exit steps are the second callback given to showExitDialog, and the first is null;
        // only those steps finish the page, release the reader SDK and report USER_CANCEL, in that
        // order.
        showDialog(null, new DialogCallback() {
            @Override
            public void onClick() {
                // exit activity
                finishPage();
                // reset eId-SDK
                EidReaderManager.release();
                // notify result
                onFinishResult(SdkResult.USER_CANCEL);
            }
        });
    }

    protected void showDialog(final DialogCallback confirmCallback,
                              final DialogCallback cancelCallback) {
        getDialogHelper().showExitDialog(confirmCallback, cancelCallback);
    }

    /**
     * Unlike onFinish this does not finish the page, because cancelAndExit has already done so,
     * and it sends no extra data.
     */
    private void onFinishResult(SdkResult result) {
        getBuryPoint().trackResult(result.code);
        getBuryPoint().trackExit(result.code);
        OneSdkManager.onResult(result);
    }
}
