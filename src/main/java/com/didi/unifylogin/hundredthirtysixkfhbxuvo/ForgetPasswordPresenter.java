/*
 * Submits the code the user typed for the current phone and routes the flow by the reply's errno.
 * clearInput copies the view's status text into messenger as the code, builds a
 * ForgetPasswordParam from messenger's code, country code and phone, encrypted or plain, then adds
 * common params, sets the context, signs and sends it through LoginModel. Errno 41004 moves to
 * setting a password, 41012 to email verification, 41015 shows a captcha, and 41006 opens a dialog
 * whose button sends the view back to step 0. Any other errno shows an error with a retry option.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.ForgetPasswordView;
import com.didichuxing.foundation.rpc.RpcClient;

import java.io.IOException;

public class ForgetPasswordPresenter extends CodeSendPresenter<ForgetPasswordView> {
    public ForgetPasswordPresenter(ForgetPasswordView view, Context context) {
        super(view, context);
    }

    @Override
    public void clearInput() {
        view.setError(null);
        // The code goes into messenger first; the param then reads it back from messenger.
        messenger.setCode(view.getStatusText());

        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCode(messenger.getCode())
                .setCountryCode(messenger.getCountryCode());
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setPhone(messenger.getPhone());
        }
        param.addCommonParams();
        param.setContext(context);
        // Signing is the last step, after every field and the common params are set.
        param.sign();
        LoginModel.getInstance(context)
                .request(param, new RpcClient.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((BaseLoginSuccessResponse) o);
                    }

                    public void handleResponse(BaseLoginSuccessResponse response) {
                        view.hideLoading();
                        if (response == null) {
                            view.showError(R.string.login_unify_net_error);
                            return;
                        } else {
                            switch (response.errno) {
                                case 41004:
                                    setState(LoginState.STATE_SET_PWD);
                                    break;
                                case 41006: {
                                    showStatusExceptionDialog();
                                }
                                break;
                                case 41012:
                                    setState(LoginState.STATE_VERIFY_EMAIL);
                                    break;
                                case 41015: {
                                    view.showCaptcha();
                                }
                                break;
                                default:
                                    // Uses the server's error text when non-empty, otherwise the
                                    // generic network error string.
                                    view.showError(StringUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                                    view.showRetry();
                            }
                        }
                        // Reached only for non-null replies, since null returns above; every
                        // errno, including those that change state, is sent with the event.
                        new EventTracker("tone_p_x_login_fail_sw").addParam("errno", response.errno).send();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showError(R.string.login_unify_net_error);
                    }
                });
    }

    /**
     * The dialog has a title, message and one button; tapping it resets the view to step 0.
     */
    private void showStatusExceptionDialog() {
        view.showDialog(context.getString(R.string.login_unify_verify_dialog_status_exception_title),
                context.getString(R.string.login_unify_verify_dialog_status_exception_message),
                context.getString(R.string.login_unify_verify_dialog_know_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Qualified because the click parameter named view hides the presenter's
                        // view field.
                        ForgetPasswordPresenter.this.view.setStep(0);
                    }
                });
    }


}
