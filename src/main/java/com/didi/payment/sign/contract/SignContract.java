/*
 * Declares both halves of the sign screen's model-view-presenter pair: the presenter issues sign,
 * cancel, status and auto-pay requests and reports back only through these view callbacks, which
 * also supply the Context and activity it needs.
 */
package com.didi.payment.sign.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.ISignResultCallback;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

public interface SignContract {

    interface View {
        void showError(String errorMsg);

        void showLoading(String msg);

        /**
         * The presenter passes false here while it waits for a sign or status result.
         */
        void showLoading(String msg,boolean cancelable);

        void hideLoading();

        Context getContext();

        FragmentActivity getActivity();

        void onSignSuccess(SignStatus status);

        void showAutoPayError(String errMsg);

        void openUrl(String url);
    }

    interface Presenter {
        void querySignInfo(int channelId);

        void checkSignStatus(int bindType);

        void setSignResultCallback(ISignResultCallback callback);

        void setAutoPay(AutoPayInfo autoPayInfo, boolean open);

        void sign(SignInfo signInfo, int bindType);

        void cancelSign(int channelId);
    }
}
