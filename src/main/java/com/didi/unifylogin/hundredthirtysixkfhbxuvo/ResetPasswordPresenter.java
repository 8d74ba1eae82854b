package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.view.capability.ErrorView;
import com.didi.unifylogin.store.Holder;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.view.contract.ResetPasswordView;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import java.io.IOException;

/**
 * Presenter for changing a password: it sends the old and new passwords, each encrypted, and
 * reports the result through error display and tracking events.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> implements ErrorView {

    public ResetPasswordPresenter(ResetPasswordView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        mView.setError(null);
        // The new password is read from getActionLabel and the old one from getPassword; both
        // always go through CryptoUtils, whatever the phone encryption setting.
        ResetPasswordParam param = new ResetPasswordParam(mContext, mModel.getSessionId())
                .setOldPassword(CryptoUtils.encrypt(mContext, mView.getPassword()))
                .setNewPassword(CryptoUtils.encrypt(mContext, mView.getActionLabel())).setType(1)
                .setRecord(Holder.getInstance().getValue());
        // The flag only decides how the phone is sent: encrypted, or as plain text.
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(mContext, mModel.getPhone()));
        } else {
            param.setPhone(mModel.getPhone());
        }
        param.prepare();
        param.attachContext(mContext);
        // Signing comes last, after prepare and attachContext, so the signature covers the
        // finished request.
        param.sign();
        LoginModel.getInstance(mContext).request(param, new RpcCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            @Override
            public void onFailure(IOException e) {
                mView.hideLoading();
                mView.showError(mContext.getResources().getString(R.string.login_unify_net_error));
            }

            private void handleResponse(BaseResponse baseResponse) {
                mView.hideLoading();
                if (baseResponse == null) {
                    mView.showError(mContext.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                // A failure event is tracked together with its errno; the input is not reset here,
                // unlike in account deletion.
                if (baseResponse.errno != 0) {
                    mView.showError(TextUtils.isEmpty(baseResponse.error) ?
                            mContext.getResources().getString(R.string.login_unify_net_error) : baseResponse.error);
                    new EventTracker("tone_p_x_pswdchge_old_error_sw")
                            .addParam("errno", baseResponse.errno)
                            .send();
                } else {
                    // The success event is sent only after the OK result is set on the view.
                    mView.setResult(Activity.RESULT_OK);
                    new EventTracker("tone_p_x_pswdchge_success_sw")
                            .send();
                }

            }

        });
    }
}
