/*
 * Runs an NFC identity-card reading page. It starts a read only when no loading view, dialog or
 * detached fragment is in the way, initializes the reader library, turns on the platform's reader
 * mode and passes each discovered tag to the reader. A read listener either hands the request id
 * to the OCR callback or sends the error code to a dialog handler, and those handlers offer a
 * backup-card path once LoadingTracker reaches captureKey. When a loading view or dialog is shown,
 * refreshState stops the reader and clears pending timers; when one is hidden, tryStartDetect
 * resumes reading only if both counters are zero. Ending the page sends tracking, finishes the
 * activity and delivers the action to the detect session.
 */
package com.didichuxing.security.ocr.eid;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DetectPageView;
import com.didi.safety.onesdk.business.DialogHelper;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.detect.BaseDetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.page.Callback;
import com.didi.safety.onesdk.business.page.Config;
import com.didi.safety.onesdk.business.page.State;
import com.didi.safety.onesdk.PageAction;
import com.didi.safety.onesdk.callback.UiCallback;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.effects.FragmentHelper;
import com.didi.safety.onesdk.effects.WindowUtils;
import com.didi.safety.onesdk.session.DetectSession;
import com.didi.safety.onesdk.ui.DialogActions;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.veltefen.idocr.sdk.bean.VeltefenResult;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Also acts as its own page view: getPageView returns this, and most view callbacks are left
 * empty.
 */
public class IdCardDetectPresenter extends BaseDetectPresenter implements DetectPageView {
    private FragmentActivity activity;
    private BaseParams config;
    private EidStatePage guideView;
    private OcrCallback ocrCallback;

    /**
     * Counter kept by the dialog helper's increase and decrease hooks; tryStartDetect does nothing
     * while it is above zero.
     */
    private int pendingSteps;
    /**
     * Threshold passed to LoadingTracker.isAtLeast; the backup-card choices in the error dialogs
     * depend on it.
     */
    private int captureKey;
    /**
     * Set through setCanStart; while false, tryStartDetect passes its checks but never begins a
     * read.
     */
    private boolean canStart = true;
    /**
     * Posted after reader init when a timeout is configured. It is removed when a tag arrives, a
     * read succeeds, state refreshes, the page finishes or the presenter is destroyed.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handleTimeout();
        }
    };

    /**
     * Reports a delayed read error, but only while the reader is still active.
     */
    private class ExitRunnable implements Runnable {
        private int errorCode = 0;

        public void setErrorCode(final int errorCode) {
            this.errorCode = errorCode;
        }

        private String errorMessage = null;

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @Override
        public void run() {
            // The state is checked when the runnable fires, not when it is posted, so an error is
            // dropped if the reader was stopped in the meantime.
            if (isReading()) {
                handleExitError(errorCode);
            }
        }
    }

    /**
     * A single shared instance, so each new deferred error replaces the pending one instead of
     * queueing a second report.
     */
    private ExitRunnable errorRunnable = new ExitRunnable();

    /**
     * Shows the writing hint again after 30 s.
     */
    private Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            guideView.showGuideState(config.card.hintWriting);
        }
    };

    /**
     * 0: idle, 1: reading, 2: initializing.
     */
    private int nfcState = 0;

    private NfcAdapter nfcAdapter;

    /**
     * Shared listener handed to readIDCard for every tag. Known failure codes go straight to a
     * matching dialog while reading, and success stops reader mode and clears the timers before
     * passing on the request id.
     */
    private com.veltefen.idocr.sdk.hundredthirtysixqveafzck.ReadListener eidCallback = new com.veltefen.idocr.sdk.hundredthirtysixqveafzck.ReadListener() {
        @Override
        public void onReadFailed(final int eid_code, final String eid_msg) {
            // Example: code -20002 while nfcState is 1 goes to handleCaptureError; the same code
            // after stopNfcReader has reset the state to 0 is ignored.
            switch (eid_code) {
                case -1:
                case -93001:
                    if (isReading()) {
                        handleStepError(eid_code);
                    }
                    break;
                case -20003:
                case -20002:
                case -20001:
                case -22003:
                case -91005:
                case -93005:
                    if (isReading()) {
                        handleCaptureError(eid_code);
                    }
                    break;
                case -93002:
                    if (isReading()) {
                        handleNfcError(eid_code);
                    }
                    break;
                default:
                    // Other errors are reported after 3 s, if the reader is still active then
                    com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(errorRunnable);
                    errorRunnable.setErrorCode(eid_code);
                    errorRunnable.setErrorMessage(eid_code + ", " + eid_msg);
                    // Removing before posting keeps at most one delayed report, so a second
                    // unknown error within 3 s restarts the delay with the newer code.
                    com.didichuxing.dfbasesdk.thread.MainHandler.get().postDelayed(errorRunnable, 3000);
            }
        }

        @Override
        public void onReadSuccess(final VeltefenResult result) {
            if (isReading()) {
                // Stopping first sets nfcState to 0, so any failure later reported for the same
                // card is ignored by the isReading checks.
                stopNfcReader();
                com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(errorRunnable);
                com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(timeoutRunnable);
                // The request id is passed on only when the result is present and its reqId is
                // non-empty.
                if (result != null && !TextUtils.isEmpty(result.reqId)) {
                    ocrCallback.onReqId(result.reqId);
                }
            }
        }

        @Override
        public void onReadStart() {
            super.onReadStart();
            // A card is now being read, so the pending hint repost is cancelled and the view
            // switches to its reading state.
            com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(hintRunnable);
            guideView.showReadingState();
        }
    };

    /**
     * Number of loading views showing, kept by the listener built in createLoading; tryStartDetect
     * waits while it is above zero.
     */
    private int loadingCount = 0;
    /**
     * A fresh value from generateRequestId for each start. It goes into the tracking params as
     * reqId and is null before the first start.
     */
    private String requestId = null;
    /**
     * Fragment last placed by showFragment and cleared by removeFragment; a detached one blocks
     * tryStartDetect.
     */
    private Fragment currentFragment = null;

    public IdCardDetectPresenter(FragmentActivity activity, BaseParams config, DetectConfig detectParams) {
        super(activity, config, detectParams, null);
        this.activity = activity;

        this.config = config;

    }

    public void setCaptureKey(int captureKey) {
        this.captureKey = captureKey;
    }

    /**
     * Receives the request id on success and the page action chosen in backup dialogs; the dialog
     * actions skip the call when it is null.
     */
    public void setOcrCallback(OcrCallback ocrCallback) {
        this.ocrCallback = ocrCallback;
    }

    /**
     * Has to run before reading or hint handling, because guideView is used there; the cast
     * requires the step to be an EidStatePage. It also schedules the first 30 s hint repost.
     */
    @Override
    public void bindStep(DetectView step) {
        guideView = (EidStatePage) step;

        getBuryPoint().setBaseInfo(config.orderId);

        guideView.setViewColor(config.card.viewColor);
        guideView.setCardImgDesc(config.card.cardImgDesc);

        guideView.setHintAndOutline(config.card.hintWriting, config.card.outlineUrl);

        com.didichuxing.dfbasesdk.thread.MainHandler.get().postDelayed(hintRunnable, 30 * 1000);
    }

    protected void showDialog(DialogActions.Action cancel, DialogActions.Action confirm) {
        getDialogHelper().showStart(cancel, confirm);
    }

    /**
     * Cancel does nothing; confirm ends the page with START through onPageResult.
     */
    private void showStartDialog() {

        showDialog(new DialogActions.Action() {
            @Override
            public void onAction() {
            }
        }, new DialogActions.Action() {
            @Override
            public void onAction() {
                goTo(PageAction.START);
            }
        });

    }

    @Override
    public void showStart() {
        showStartDialog();
    }

    @Override
    public void onStartDetect() {
        tryStartDetect();
    }

    @Override
    public void onRetry() {
        // Stops the reader and clears the timers without restarting; reading resumes only on a
        // later tryStartDetect trigger.
        refreshState();
    }

    @Override
    public void onReset() {
        // Sends tracking before showing the start dialog again.
        reportResult();
        showStartDialog();
    }

    @Override
    public void onDestroy() {
        // All three pending main-thread posts are removed so none of them runs after the view and
        // reader are released.
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(timeoutRunnable);
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(hintRunnable);
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(errorRunnable);

        guideView.release();
        com.didichuxing.security.eid.reader.EidReaderManager.release();
    }

    private boolean isReading() {
        return 1 == nfcState;
    }

    /**
     * Returns early while initialization is in flight, so repeated triggers do not start a second
     * init.
     */
    private void startNfcReader() {
        if (2 == nfcState) {
            return;
        }

        // If the device has no NFC adapter or NFC is turned off, the open-NFC prompt is shown
        // instead and the state stays idle.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {

            nfcState = 0;

            showNfcNotOpened();

            return;
        }

        // State 2 covers the asynchronous init; isReading is false during it, so listener errors
        // are ignored until init succeeds.
        nfcState = 2;

        final DiSafetyLoading loading = new DiSafetyLoading(activity).setIcon(R.drawable.safety_onesdk_loading);
        loading.show();
        com.didichuxing.security.eid.reader.EidReaderManager.init(activity, new com.veltefen.idocr.sdk.hundredthirtysixqveafzck.InitListener() {
            @Override
            public void onInitSuccess() {
                loading.dismiss();
                // The state becomes reading and reader mode is enabled only after init succeeds,
                // so no tag reaches the reader earlier.
                nfcState = 1;

                final Bundle bundle = new Bundle();
                bundle.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 300);
                // Tag types A, B, F, V and barcode are polled, with a 300 ms presence check delay
                // set through the extras bundle.
                nfcAdapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {

                    @Override
                    public void onTagDiscovered(final Tag tag) {

                        // The reader-mode callback runs off the main thread; posting keeps
                        // handleTag on the main thread, together with the timer and state changes.
                        com.didichuxing.dfbasesdk.thread.MainHandler.get().post(new Runnable() {
                            @Override
                            public void run() {
                                handleTag(tag);
                            }
                        });

                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                        | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V
                        | NfcAdapter.FLAG_READER_NFC_BARCODE,
                        bundle);
                // A timeOutSec of zero or less sets no timeout; for example, 20 posts
                // handleTimeout 20000 ms after init unless a tag arrives first.
                if (config.card.timeOutSec > 0) {
                    // The value is in seconds and is converted to milliseconds for postDelayed.
                    com.didichuxing.dfbasesdk.thread.MainHandler.get().postDelayed(timeoutRunnable, config.card.timeOutSec * 1000L);
                }
            }

            @Override
            public void onInitFailed(int errorCode) {
                loading.dismiss();
                // An init failure returns the state to idle, so a later trigger can try init
                // again.
                nfcState = 0;
                handleNfcReadError(errorCode);
            }
        });
    }

    /**
     * Packs the UUID's 128 bits into 16 big-endian bytes and encodes them as unpadded, unwrapped
     * URL-safe Base64, which gives 22 characters. Underscores are then replaced by hyphens, so the
     * result contains only letters, digits and '-'.
     */
    private String generateRequestId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        String result  = Base64.encodeToString(bb.array(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return result.replace('_', '-');
    }

    /**
     * Turns off reader mode if an adapter was obtained and always resets the state to idle, which
     * makes later listener errors ignored.
     */
    public void stopNfcReader() {
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(activity);
        }
        nfcState = 0;
    }

    /**
     * A tag cancels the timeout. If the reader library has no reader instance, the tag is dropped
     * and no new timeout is set.
     */
    protected void handleTag(Tag tag) {
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(timeoutRunnable);

        if (com.didichuxing.security.eid.reader.EidReaderManager.eidReader != null) {
            com.didichuxing.security.eid.reader.EidReaderManager.eidReader.readIDCard(tag, eidCallback);
        }
    }

    /**
     * Ends the page with the given action and no output.
     */
    private void goTo(PageAction action) {
        onPageResult(action, null);
    }

    /**
     * Cancels any pending hint repost and shows the writing hint right away; it does not restart
     * reading.
     */
    public void retryCapture() {
        getBuryPoint().retry();

        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(hintRunnable);
        guideView.showGuideState(config.card.hintWriting);
    }

    /**
     * True when LoadingTracker.isAtLeast(captureKey) holds and at least one backup card is
     * configured; a null list counts as none.
     */
    private boolean hasBackupCard() {
        return LoadingTracker.isAtLeast(captureKey)
                && config.card.backupCard != null && config.card.backupCard.size() > 0;
    }

    private void handleTimeout() {
        // Each error handler increments the tracker before checking, so the current failure
        // already counts toward the backup threshold.
        LoadingTracker.increment();

        // With a backup card, confirming passes TIMEOUT to the callback; otherwise a plain timeout
        // dialog is shown with no action.
        if (hasBackupCard()) {
            getDialogHelper().showTimeoutWithBackup(new DialogActions.Action() {
                @Override
                public void onAction() {
                    if (ocrCallback != null) {
                        ocrCallback.onPageAction(PageAction.TIMEOUT);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showTimeout(null);
        }

    }

    /**
     * Reached for code -93002 while reading; the backup variant passes NFC_ERROR to the callback.
     */
    private void handleNfcError(int eid_code) {
        LoadingTracker.increment();

        if (hasBackupCard()) {
            getDialogHelper().showNfcErrorWithBackup(eid_code, new DialogActions.Action() {
                @Override
                public void onAction() {
                    if (ocrCallback != null) {
                        ocrCallback.onPageAction(PageAction.NFC_ERROR);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showNfcError(eid_code, null);
        }

    }

    /**
     * Reached for codes -1 and -93001 while reading; the backup variant passes ERROR to the
     * callback.
     */
    private void handleStepError(int eid_code) {
        LoadingTracker.increment();

        if (hasBackupCard()) {
            getDialogHelper().showStepErrorWithBackup(eid_code, new DialogActions.Action() {
                @Override
                public void onAction() {
                    if (ocrCallback != null) {
                        ocrCallback.onPageAction(PageAction.ERROR);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showStepError(eid_code, null);
        }

    }

    /**
     * Reached for the capture-related codes grouped in the listener; the backup variant passes
     * CAPTURE_ERROR to the callback.
     */
    private void handleCaptureError(int eid_code) {
        LoadingTracker.increment();

        if (hasBackupCard()) {
            getDialogHelper().showCaptureErrorWithBackup(eid_code, new DialogActions.Action() {
                @Override
                public void onAction() {
                    if (ocrCallback != null) {
                        ocrCallback.onPageAction(PageAction.CAPTURE_ERROR);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showCaptureError(eid_code, null);
        }

    }

    /**
     * Reached only from the deferred errorRunnable. The backup variant passes EXIT_ERROR, and the
     * other path calls showExit with both actions null.
     */
    private void handleExitError(int eid_code) {
        LoadingTracker.increment();

        if (hasBackupCard()) {
            getDialogHelper().showExitError(eid_code, new DialogActions.Action() {
                @Override
                public void onAction() {
                    if (ocrCallback != null) {
                        ocrCallback.onPageAction(PageAction.EXIT_ERROR);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showExit(eid_code, null, null);
        }

    }

    /**
     * Inflates the prompt layout and tints its try-capture text with the configured theme color,
     * falling back to the default theme color resource.
     */
    private void showNfcNotOpened() {
        LoadingTracker.increment();
        View contentView =
                LayoutInflater.from(activity).inflate(com.didichuxing.security.ocr.R.layout.onesdk_eid_open_nfc_layout, null);
        TextView tvCancel =
                contentView.findViewById(com.didichuxing.security.ocr.R.id.tv_try_capture);
        tvCancel.setTextColor(ColorUtils.parseColor(config.card.viewColor.themeColor,
                activity.getResources().getColor(com.didichuxing.security.ocr.R.color.df_theme_color)));
        // The try-capture text is made visible only in the backup case, where confirming passes
        // NFC_OPEN to the callback.
        if (hasBackupCard()) {

            contentView.findViewById(com.didichuxing.security.ocr.R.id.tv_try_capture).setVisibility(View.VISIBLE);
            getDialogHelper().showNfcOpenWithBackup(contentView, new DialogActions.Action() {
                @Override
                public void onAction() {
                    if (ocrCallback != null) {
                        ocrCallback.onPageAction(PageAction.NFC_OPEN);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showNfcOpen(contentView, null);

        }

    }

    /**
     * Handles reader init failures: code -13010 gets a retry dialog and every other code an
     * init-error dialog, and both backup variants pass RETRY.
     */
    private void handleNfcReadError(int eid) {
        LoadingTracker.increment();

        if (-13010 == eid) {

            if (hasBackupCard()) {
                getDialogHelper().showRetryWithBackup(eid, new DialogActions.Action() {
                    @Override
                    public void onAction() {
                        if (ocrCallback != null) {
                            ocrCallback.onPageAction(PageAction.RETRY);
                        }
                    }
                }, null);
            } else {
                getDialogHelper().showRetry(eid, null);
            }
        } else {
            if (hasBackupCard()) {
                getDialogHelper().showRetryError(eid, new DialogActions.Action() {
                    @Override
                    public void onAction() {
                        if (ocrCallback != null) {
                            ocrCallback.onPageAction(PageAction.RETRY);
                        }
                    }
                }, null);
            } else {
                getDialogHelper().showNfcInitError(eid, null);
            }
        }
    }

    protected void reportResult() {
        getBuryPoint().track();
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return config.card;
    }

    /**
     * Back removes any shown fragment, which then tries to start reading again.
     */
    @Override
    public void onBackPressed() {
        removeFragment();
    }

    @Override
    public boolean isAlgoModelEnabled() {
        return config.card.algoModelSwitch;
    }

    /**
     * Builds a new helper on every call. Its increase and decrease hooks keep pendingSteps in step
     * with the helper, pausing and resuming the reader.
     */
    @Override
    public DialogHelper getDialogHelper() {
        DialogHelper helper = new DialogHelper(activity) {

            // Confirm action that passes the code and message to the callback as a new PageAction.
            private DialogActions.Action buildAction(final int output_code, final String output_data) {
                return new DialogActions.Action() {
                    @Override
                    public void onAction() {
                        if (ocrCallback != null) {
                            ocrCallback.onPageAction(new PageAction(output_code, output_data));
                        }
                    }
                };
            }

            // Codes 200018 and 200019 are routed to retry, exit or skip dialogs whose confirm
            // passes them on; all other codes keep the base behavior.
            @Override
            public void showError(final int error_code,final String error_message,final DialogActions.Action cancelAction) {
                if (isRetryableCode(error_code)) {
                    showRetryDialog(error_code, error_message, buildAction(error_code, error_message), cancelAction);
                } else {
                    super.showError(error_code, error_message, cancelAction);
                }
            }

            @Override
            public void showErrorWithAction(final int error_code,final String error_message,final DialogActions.Action confirmAction,final DialogActions.Action cancelAction) {
                if (isRetryableCode(error_code)) {
                    // For these two codes the caller's confirmAction is replaced by buildAction.
                    showExitDialog(error_code, error_message, buildAction(error_code, error_message), cancelAction);
                } else {
                    super.showErrorWithAction(error_code, error_message, confirmAction, cancelAction);
                }
            }

            @Override
            public void showAlert(final int error_code, final String error_message, final DialogActions.Action cancelAction) {
                if (isRetryableCode(error_code)) {
                    showSkipDialog(error_code, error_message, buildAction(error_code, error_message), cancelAction);
                } else {
                    super.showAlert(error_code, error_message, cancelAction);
                }
            }

            private boolean isRetryableCode(final int error_code) {
                return 200018 == error_code
                        || 200019 == error_code;
            }
        };
        helper.setBuryParams(buildBuryParams())
                .setColor(ColorUtils.parseColor(config.card.viewColor.themeColor,
                activity.getResources().getColor(com.didichuxing.security.ocr.R.color.df_theme_color)))
                .setOnIncrease(new Runnable() {
                    @Override
                    public void run() {
                        // Raising the count also stops the reader and timers through refreshState.
                        pendingSteps = Math.max(1, pendingSteps + 1);
                        refreshState();
                    }
                }).setOnDecrease(new Runnable() {
            @Override
            public void run() {
                // The count never goes below zero; once it reaches zero, and no loading view is
                // showing, reading can start again.
                pendingSteps = Math.max(0, pendingSteps - 1);
                tryStartDetect();
            }
        });
        return helper;
    }

    /**
     * Starts reading only when no loading view and no dialog is showing.
     */
    private void tryStartDetect() {
        if (loadingCount > 0 || pendingSteps > 0) {
            return;
        }
        // A detached current fragment or a finishing or destroyed activity also blocks the start.
        if (currentFragment != null && currentFragment.isDetached() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Without a session the page ends with ABORT instead of reading.
        if (DetectSession.get() == null) {
            goTo(PageAction.ABORT);
            return;
        }
        if (canStart) {
            // The new request id is set before tracking starts, so the start event carries it
            // through buildBuryParams.
            requestId = generateRequestId();
            getBuryPoint().start();
            startNfcReader();
            // Guide states other than 0 and 1 reschedule the 30 s hint and restore the hint and
            // outline.
            if (guideView.getGuideState() != 0 && 1 != guideView.getGuideState()) {
                com.didichuxing.dfbasesdk.thread.MainHandler.get().postDelayed(hintRunnable, 30 * 1000);
                guideView.setHintAndOutline(config.card.hintWriting, config.card.outlineUrl);
            }
        }
    }

    /**
     * Stops the reader and clears the timeout and deferred error without restarting; the hint
     * repost stays pending. When the session is gone it ends the page with ABORT, and for a
     * finishing activity only the timers are cleared.
     */
    private void refreshState() {
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(timeoutRunnable);
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(errorRunnable);

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (DetectSession.get() == null) {
                goTo(PageAction.ABORT);
                return;
            } else {
                stopNfcReader();
            }
        }
    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity).setIcon(R.drawable.safety_onesdk_loading)
                .setLoadingListener(new DiSafetyLoading.LoadingListener() {
                    @Override
                    public void onShow() {
                        loadingCount = Math.max(1, loadingCount + 1);
                        refreshState();
                    }

                    @Override
                    public void onDismiss() {
                        loadingCount = Math.max(0, loadingCount - 1);
                        tryStartDetect();
                    }
                });
    }

    @Override
    public BuryPoint getBuryPoint() {
        // A new tracker is built with fresh params on each call, so it always carries the current
        // requestId.
        return new BuryPoint(buildBuryParams());
    }

    private BuryPoint.Params buildBuryParams() {
        BuryPoint.Params params = new BuryPoint.Params();
        params.userId = config.userId;
        params.channel = config.channel;
        params.scene = config.scene;
        params.requestId = config.requestId;
        params.cardName = config.card.cardName;
        params.pageTag = getPageTag();
        params.reqId = requestId;
        params.pageType = 5;
        return params;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onFocusChanged(boolean focus) {

    }

    @Override
    public UiCallback getUiCallback() {
        return null;
    }

    /**
     * Turning this off does not stop a read in progress; turning it on tries to start right away.
     */
    @Override
    public void setCanStart(boolean canStart) {
        this.canStart = canStart;

        if (canStart) {
            tryStartDetect();
        }
    }

    @Override
    public void onDetach() {
    }

    /**
     * Does nothing when the container id is 0; otherwise it replaces the container content, adds
     * it to the back stack and stops reading while the fragment is shown.
     */
    @Override
    public void showFragment(Fragment f) {
        int containerId = guideView.getFragmentContainerId();
        if (0 == containerId) {
            return ;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, f);
        ft.addToBackStack((String) null);
        ft.commit();
        currentFragment = f;
        refreshState();
    }

    /**
     * Clears the fragment first so tryStartDetect no longer sees it, then tries to start.
     */
    @Override
    public void removeFragment() {
        if (currentFragment != null) {
            FragmentHelper.removeFragment(currentFragment);
            currentFragment = null;
        }

        tryStartDetect();
    }

    /**
     * No camera frames are handled on this page, so this hook and the frame and bounds hooks below
     * return fixed values.
     */
    @Override
    public float computeScale(int targetStandardWidth, int srcWidth, float targetHeightLandscape, float srcHeight, float srcTop, float srcRight) {
        return 0;
    }

    @Override
    public int getSourceType() {
        // The source type reported is the configured page index.
        return config.pageIndex;
    }

    @Override
    public void setProgress(int percent) {

    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void setUri(Uri uri) {
    }

    @Override
    public void setConfig(Config config) {

    }

    @Override
    public void setCallback(Callback callback) {

    }

    @Override
    public void setState(State state) {

    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Skipped when there is no activity.
     */
    @Override
    public void setStatusBarColor(int colorResId) {
        if (activity != null) {
            WindowUtils.setStatusBarColor(activity.getWindow(), colorResId);
        }
    }

    @Override
    public void showMessage(String title, int progress) {

    }

    @Override
    public void setTips(String[] tips) {

    }

    /**
     * Finishes the activity and clears the timeout and deferred error; the hint repost is removed
     * only in onDestroy.
     */
    @Override
    public void finishPage() {
        activity.finish();

        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(timeoutRunnable);
        com.didichuxing.dfbasesdk.thread.MainHandler.get().removeCallbacks(errorRunnable);
    }

    /**
     * Sends tracking for the action's extra, finishes the activity and only then delivers the
     * action and output to the session.
     */
    @Override
    public void onPageResult(PageAction action, JSONObject output) {
        getBuryPoint().setDetail(action.extra);
        getBuryPoint().track(action.extra);
        finishPage();
        DetectSession.deliverResult(action, output);
    }

    @Override
    public boolean checkBounds(int mosaicWidth, int mosaicHeight, float centerTop, float centerRight, float x, float y) {
        return false;
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Bitmap processBitmap(Bitmap bm) {
        return null;
    }

    @Override
    public String getPageTag() {
        // Fixed tag placed into every set of tracking params.
        return "collpg";
    }

    @Override
    public void onPause() {

    }

    @Override
    public DetectPageView getPageView() {
        return this;
    }

    @Override
    public Bitmap cropFrame(byte[] nv21, int width, int height, int rotation) {
        return null;
    }

}
