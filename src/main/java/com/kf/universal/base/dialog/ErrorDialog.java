/*
 * Fills a CommonDialog from an ErrorMessage: the message becomes the detail text, and one button
 * is chosen, with cancelBtn taking priority over confirmBtn and, when both are null, a confirm
 * label that only dismisses.
 */
package com.kf.universal.base.dialog;

import android.view.View;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

public class ErrorDialog extends CommonDialog {
    /**
     * Needs an attached fragment for getResources, and must run before the view is created.
     */
    public void showError(ErrorMessage error) {
        setDetailText(error.message);
        if (error.cancelBtn != null) {
            setButton(error.cancelBtn.text, error.cancelBtn.listener);
        } else if (error.confirmBtn != null) {
            setButton(error.confirmBtn.text, error.confirmBtn.listener);
        } else {
            setButton(getResources().getString(R.string.universal_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
