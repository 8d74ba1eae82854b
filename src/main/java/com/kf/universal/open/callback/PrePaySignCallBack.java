package com.kf.universal.open.callback;

/** A withholding sign started on the pre-pay page: signed (the pre-payment is then taken by it), or left. */
public interface PrePaySignCallBack {
    void onPaySuccess();

    void onPayCancel();
}
