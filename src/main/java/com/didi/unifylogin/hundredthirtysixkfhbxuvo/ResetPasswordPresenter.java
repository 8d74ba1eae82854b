/*
 * Changes the password by sending the old and new passwords, both encrypted with CryptoUtils,
 * together with the phone from the shared messenger and the Holder value. submit builds and signs
 * the request. The callback hides the loading indicator, then either shows an error or closes the
 * screen with RESULT_OK. Server-reported failures and successes are each sent as tracking events,
 * and the errno is attached on failure.
 */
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
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.store.Holder;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.view.contract.ResetPasswordView;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import java.io.IOException;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> implements LoginContract.Submitter {

    public ResetPasswordPresenter(ResetPasswordView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.setError(null);
        // The old password is read from getPassword and the new one from getActionLabel. Unlike
        // the phone, both are encrypted whether or not LoginApi enables encryption.
        ResetPasswordParam param = new ResetPasswordParam(context, getSceneCode())
                .setOldPassword(CryptoUtils.encrypt(context, view.getPassword()))
                .setNewPassword(CryptoUtils.encrypt(context, view.getActionLabel())).setType(1)
                .setRecord(Holder.getInstance().getValue());
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setPhone(messenger.getPhone());
        }
        param.prepare();
        param.attachContext(context);
        // sign is called only after all fields, the phone and the context have been set, just
        // before the request is sent.
        param.sign();
        LoginModel.getInstance(context).request(param, new RpcCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.showError(context.getResources().getString(R.string.login_unify_net_error));
            }

            private void handleResponse(BaseResponse baseResponse) {
                view.hideLoading();
                if (baseResponse == null) {
                    view.showError(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                // For a nonzero errno, for example 3 with an empty error string, the generic
                // network message is shown and the failure event carries errno 3. No result is set
                // on the view.
                if (baseResponse.errno != 0) {
                    view.showError(TextUtils.isEmpty(baseResponse.error) ?
                            context.getResources().getString(R.string.login_unify_net_error) : baseResponse.error);
                    new EventTracker("tone_p_x_pswdchge_old_error_sw")
                            .addParam("errno", baseResponse.errno)
                            .send();
                } else {
                    view.setResult(Activity.RESULT_OK);
                    new EventTracker("tone_p_x_pswdchge_success_sw")
                            .send();
                }

            }

        });
    }
}
