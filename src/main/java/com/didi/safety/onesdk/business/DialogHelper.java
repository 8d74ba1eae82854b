package com.didi.safety.onesdk.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogActions;
import com.didi.safety.onesdk.ui.dialog.DialogCallback;

/**
 * A collection page's dialogs: the start and exit questions, the timeout, the eID and NFC errors
 * (each with its code), and for each error a form that offers a backup card. A dialog's buttons
 * run the actions given (none for a null action); the page is told when one shows and when it
 * goes (so the page can hold its reading meanwhile), and each one is tracked on the page's bury
 * point. A page may override the error, error-with-action and alert forms.
 */
public class DialogHelper {

    protected final FragmentActivity activity;
    private BuryPoint.Builder buryParams;
    private int color;
    private boolean colorSet;
    private Runnable onIncrease;
    private Runnable onDecrease;

    public DialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public DialogHelper withBuryPoint(BuryPoint.Builder builder) {
        this.buryParams = builder;
        return this;
    }

    public DialogHelper setBuryParams(BuryPoint.Params params) {
        return withBuryPoint(params);
    }

    public DialogHelper withThemeColor(int color) {
        this.color = color;
        this.colorSet = true;
        return this;
    }

    public DialogHelper setColor(int color) {
        return withThemeColor(color);
    }

    /** Runs when a dialog shows. */
    public DialogHelper setOnIncrease(Runnable onIncrease) {
        this.onIncrease = onIncrease;
        return this;
    }

    /** Runs when a dialog goes. */
    public DialogHelper setOnDecrease(Runnable onDecrease) {
        this.onDecrease = onDecrease;
        return this;
    }

    // The guide page's dialogs (callbacks).

    public void showExitDialog(DialogCallback confirm, DialogCallback cancel) {
        show(null, text(R.string.safety_onesdk_exit_message), null,
                text(R.string.safety_onesdk_exit), action(confirm), text(R.string.safety_cancel), action(cancel));
    }

    public void showNfcDialog(View content, DialogCallback cancel) {
        showNfcOpen(content, action(cancel));
    }

    public void showNfcDialogWithBackup(View content, DialogCallback backup, DialogCallback cancel) {
        showNfcOpenWithBackup(content, action(backup), action(cancel));
    }

    public void showSpecialErrorDialog(int code, DialogCallback cancel) {
        showRetry(code, action(cancel));
    }

    public void showSpecialErrorDialogWithBackup(int code, DialogCallback backup, DialogCallback cancel) {
        showRetryWithBackup(code, action(backup), action(cancel));
    }

    public void showInitErrorDialog(int code, DialogCallback cancel) {
        showNfcInitError(code, action(cancel));
    }

    public void showInitErrorDialogWithBackup(int code, DialogCallback backup, DialogCallback cancel) {
        showRetryError(code, action(backup), action(cancel));
    }

    // The detect page's dialogs (actions).

    public void showStart(DialogActions.Action cancel, DialogActions.Action confirm) {
        show(null, text(R.string.safety_onesdk_eid_start_message), null,
                text(R.string.safety_onesdk_eid_start), confirm, text(R.string.safety_cancel), cancel);
    }

    public void showTimeout(DialogActions.Action cancel) {
        showAlert(0, text(R.string.safety_onesdk_eid_timeout), cancel);
    }

    public void showTimeoutWithBackup(DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(0, text(R.string.safety_onesdk_eid_timeout), backup, cancel);
    }

    public void showNfcError(int code, DialogActions.Action cancel) {
        showError(code, text(R.string.safety_onesdk_eid_nfc_error), cancel);
    }

    public void showNfcErrorWithBackup(int code, DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(code, text(R.string.safety_onesdk_eid_nfc_error), backup, cancel);
    }

    public void showStepError(int code, DialogActions.Action cancel) {
        showError(code, text(R.string.safety_onesdk_eid_read_error), cancel);
    }

    public void showStepErrorWithBackup(int code, DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(code, text(R.string.safety_onesdk_eid_read_error), backup, cancel);
    }

    public void showCaptureError(int code, DialogActions.Action cancel) {
        showError(code, text(R.string.safety_onesdk_eid_card_error), cancel);
    }

    public void showCaptureErrorWithBackup(int code, DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(code, text(R.string.safety_onesdk_eid_card_error), backup, cancel);
    }

    public void showExit(int code, DialogActions.Action confirm, DialogActions.Action cancel) {
        showExitDialog(code, text(R.string.safety_onesdk_eid_read_error), confirm, cancel);
    }

    public void showExitError(int code, DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(code, text(R.string.safety_onesdk_eid_read_error), backup, cancel);
    }

    public void showRetry(int code, DialogActions.Action cancel) {
        showRetryDialog(code, text(R.string.safety_onesdk_eid_init_error), null, cancel);
    }

    public void showRetryWithBackup(int code, DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(code, text(R.string.safety_onesdk_eid_init_error), backup, cancel);
    }

    public void showRetryError(int code, DialogActions.Action backup, DialogActions.Action cancel) {
        showErrorWithAction(code, text(R.string.safety_onesdk_eid_init_error), backup, cancel);
    }

    public void showNfcInitError(int code, DialogActions.Action cancel) {
        showError(code, text(R.string.safety_onesdk_eid_init_error), cancel);
    }

    public void showNfcOpen(View content, DialogActions.Action cancel) {
        show(null, null, content, text(R.string.safety_i_know), cancel, null, null);
    }

    public void showNfcOpenWithBackup(View content, DialogActions.Action backup, DialogActions.Action cancel) {
        show(null, null, content, text(R.string.safety_onesdk_use_backup), backup, text(R.string.safety_cancel), cancel);
    }

    // The detect pages' questions (listeners) and a flow's own dialog.

    /** Leaving the detect page: go on (first) or leave (second). */
    public void showConfirmDialog(DialogCallback keepOn, DialogCallback quit) {
        show(null, text(R.string.safety_onesdk_exit_message), null,
                text(R.string.safety_onesdk_continue), action(keepOn), text(R.string.safety_onesdk_exit), action(quit));
    }

    /** The detection failed: try again (first) or leave (second). */
    public void showAlertDialog(DialogCallback retry, DialogCallback quit) {
        show(null, text(R.string.safety_onesdk_detect_fail), null,
                text(R.string.safety_recapture), action(retry), text(R.string.safety_onesdk_exit), action(quit));
    }

    public void showDialog(String title, CharSequence message, String positive, DialogCallback onPositive,
                           String negative, DialogCallback onNegative) {
        show(title, message, null, positive, action(onPositive), negative, action(onNegative));
    }

    // The forms the dialogs above take.

    /** An error with its code and one button that closes it. */
    public void showError(int code, String message, DialogActions.Action cancel) {
        show(null, withCode(message, code), null, text(R.string.safety_i_know), cancel, null, null);
    }

    /** An error with its code, offering a backup card (confirm) or closing. */
    public void showErrorWithAction(int code, String message, DialogActions.Action confirm, DialogActions.Action cancel) {
        show(null, withCode(message, code), null,
                text(R.string.safety_onesdk_use_backup), confirm, text(R.string.safety_cancel), cancel);
    }

    public void showAlert(int code, String message, DialogActions.Action cancel) {
        show(null, withCode(message, code), null, text(R.string.safety_i_know), cancel, null, null);
    }

    public void showRetryDialog(int code, String message, DialogActions.Action confirm, DialogActions.Action cancel) {
        show(null, withCode(message, code), null,
                text(R.string.safety_recapture), confirm, text(R.string.safety_cancel), cancel);
    }

    public void showExitDialog(int code, String message, DialogActions.Action confirm, DialogActions.Action cancel) {
        show(null, withCode(message, code), null,
                text(R.string.safety_onesdk_exit), confirm, text(R.string.safety_cancel), cancel);
    }

    public void showSkipDialog(int code, String message, DialogActions.Action confirm, DialogActions.Action cancel) {
        show(null, withCode(message, code), null,
                text(R.string.safety_onesdk_skip), confirm, text(R.string.safety_cancel), cancel);
    }

    private void show(String title, CharSequence message, View content, String positive, final DialogActions.Action positiveAction,
                      String negative, final DialogActions.Action negativeAction) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (content != null) {
            builder.setView(content);
        }
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveAction != null) {
                    positiveAction.onAction();
                }
            }
        });
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeAction != null) {
                        negativeAction.onAction();
                    }
                }
            });
        }
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDecrease != null) {
                    onDecrease.run();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        if (colorSet) {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(color);
            }
        }
        if (buryParams != null) {
            new BuryPoint(buryParams).trackDialog(message == null ? null : message.toString());
        }
        if (onIncrease != null) {
            onIncrease.run();
        }
    }

    private static DialogActions.Action action(final DialogCallback callback) {
        if (callback == null) {
            return null;
        }
        return new DialogActions.Action() {
            @Override
            public void onAction() {
                callback.onClick();
            }
        };
    }

    private static String withCode(String message, int code) {
        return code == 0 ? message : message + " (" + code + ")";
    }

    private String text(int resId) {
        return OneSdkManager.getString(resId);
    }
}
