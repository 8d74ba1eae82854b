/*
 * Builds two modal dialogs from layouts. One offers cancel and confirm after a permission error,
 * and the other shows a scanned card number and image for the user to confirm or close. Both
 * dismiss themselves before calling the caller's listener, and neither closes on an outside touch.
 */
package com.didi.cardscan.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.didi.cardscan.R;
import com.didi.cardscan.model.ScanResult;
import com.didi.cardscan.view.CardNumberContainer;

public class DialogHelper {

    /**
     * Null listeners are allowed; the matching button then only dismisses the dialog.
     */
    public static void showPermissionErrorDialog(Context context, View.OnClickListener cancelListener,
                                                 View.OnClickListener confirmListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_permission_error, null);
        view.findViewById(R.id.dialog_permission_error_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.dialog_permission_error_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showScanResultDialog(Context context, ScanResult result, final ResultCallback callback) {
        // Nothing is shown or tracked when there is no card number to display.
        if (result == null || TextUtils.isEmpty(result.cardNumber)) {
            return;
        }
        // The modal-shown event is recorded before the dialog is built, once per call that passes
        // the check above.
        BankCardTracker.getInstance().trackOcrModalShown();
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bank_scan_result, null);

        // Without a bitmap, the image view keeps whatever the layout sets.
        if (result.bitmap != null) {
            ImageView imageView = view.findViewById(R.id.dialog_scan_result_image);
            imageView.setImageBitmap(result.bitmap);
        }

        final CardNumberContainer container = view.findViewById(R.id.dialog_scan_result_container);
        // Surrounding whitespace is removed before the number reaches the container.
        container.setCardNumber(result.cardNumber.trim());

        view.findViewById(R.id.dialog_scan_result_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BankCardTracker.getInstance().trackOcrConfirmClick();
                if (callback != null) {
                    // Passes the number the container reports at click time rather than
                    // result.cardNumber.
                    callback.onConfirm(container.getCardNumber());
                }
            }
        });
        view.findViewById(R.id.dialog_scan_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returns true for an initial back press (repeat count zero), which consumes it; other
        // keys and repeats go to default handling, which setCancelable(false) keeps from
        // cancelling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Receives the scan dialog outcome: onConfirm with the card number, or onClose.
     */
    public interface ResultCallback {

        void onConfirm(String cardNumber);

        void onClose();
    }
}
