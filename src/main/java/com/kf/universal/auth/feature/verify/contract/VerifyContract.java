package com.kf.universal.auth.feature.verify.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

/**
 * Contract between the verify view and its presenter; the view renders state and the presenter
 * loads channels and runs verification.
 */
public interface VerifyContract {
    interface View {
        Fragment getFragment();

        Context getContext();

        FragmentActivity getFragmentActivity();

        void showChannels(VerifyBean bean);

        void showLoading();

        void hideLoading();

        void showError(int channelId, String error);

        void showMessage(String message);

        void dismiss();

        void onVerifyResult(int channelId, String authCode);
    }

    interface Presenter {
        /**
         * enable is passed as an int rather than a boolean.
         */
        void startVerify(int enable);

        /**
         * from tells the presenter where the load request came from.
         */
        void loadChannels(int from);

        void reportError(int channelId, int errorCode, String toast);

        void setChannelEnabled(int channelId, boolean enabled);

        /**
         * errorResultType selects how a failed sign result is reported.
         */
        void handleSignInfo(SignInfo signInfo, int errorResultType);

        void verify(VerifyParam verifyParam, VerifyCallback callback);

        /**
         * Reports whether any verify channel is available.
         */
        boolean hasChannel();

        void showToast(String key);
    }

}
