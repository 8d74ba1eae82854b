/*
 * Sets the account email for the current login flow. submitEmail reads the email from the view
 * into the messenger. It builds a reset-email request with the flow's captcha token, the stored
 * session token and whether the flow is in the set-password state. On errno 0 the callback saves
 * the returned email to the login store and shows a confirmation dialog whose button reports
 * RESULT_OK to the view. Any other errno shows the view's failure state.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.contract.EmailView;

public class SetEmailPresenter extends BasePresenter<EmailView> implements PresenterContracts.EmailSetPresenter {

    public SetEmailPresenter(EmailView emailView, Context applicationContext) {
        super(emailView, applicationContext);
    }

    @Override
    public void submitEmail() {
        // Clears an earlier error before the new request.
        view.setError(null);
        // The email is read from the view before the param copies it from the flow.
        messenger.setEmail(view.getSubtitle());
        ResetEmailParam setEmailParam = new ResetEmailParam(context, getSceneCode())
                .setEmail(messenger.getEmail())
                .setCaptcha(messenger.getCaptchaToken())
                .setToken(LoginStore.getInstance().getToken())
                .setSetPwd(LoginState.STATE_SET_PWD == messenger.getLoginState());
        // The secret is sent encrypted or plain according to the global encryption switch.
        if (LoginApi.isEncryptEnabled()) {
            setEmailParam.setEncryptedSecret(CryptoUtils.encrypt(context, messenger.getSecret()));
        } else {
            setEmailParam.setSecret(messenger.getSecret());
        }
        LoginModel.getInstance(context).request(setEmailParam, new
                BaseResponseCallback<SetEmailResponse>(view) {
                    @Override
                    protected boolean handleResponse(SetEmailResponse response) {
                        switch (response.errno) {
                            case 0:
                                // The store keeps the email the server returns, not the text typed
                                // into the view.
                                LoginStore.getInstance().setEmail(response.email);
                                view.showDialog(context.getString(R.string.login_unify_activated_dialog_title),
                                        context.getString(R.string.login_unify_activated_dialog_msg), context.getString(R.string.login_unify_str_know_btn), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The result is set only when the user taps the
                                                // dialog button, not when the response arrives.
                                                view.setResult(Activity.RESULT_OK);
                                            }
                                        });
                                return true;
                            default:
                                // Every nonzero errno takes this branch and returns false.
                                view.showFailure();
                                return false;
                        }
                    }
                });
    }
}
