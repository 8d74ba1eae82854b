/*
 * Pairs the verify page's view and presenter interfaces. The view exposes its hosting fragment,
 * activity and context. It also takes a VerifyBean to render, loading and error states, and the
 * final errno and errmsg. The presenter is set up through init with a VerifyParam and
 * VerifyCallback. It then drives verification, identity checks per channel, and signing with a
 * SignInfo.
 */
package com.kf.universal.auth.feature.verify.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

public interface VerifyContract {
    interface View {
        Fragment getFragment();

        Context getContext();

        FragmentActivity getFragmentActivity();

        void bindData(VerifyBean bean);

        void showLoading(String loading);

        void hideLoading();

        void showError(int channelId, String error);

        void hideError();

        void finishActivity();

        void onVerifyResult(int errno, String errmsg);
    }

    interface Presenter {
        /**
         * cmd and jump are not read: the verify state is asked for the page's parameters.
         */
        void startVerify(int cmd, boolean jump);

        /**
         * channel 127 starts WeChat's auth, 128 Alipay's bind; others do nothing.
         */
        void dispatch(int channel);

        void checkIdentity(int channel, int source, String openId);

        void checkIdentity(int channel);

        void startSign(SignInfo signInfo, int errorResultType);

        void init(VerifyParam verifyParam, VerifyCallback callback);

        boolean canVerify();

        void onWxCode(String code);
    }

}
