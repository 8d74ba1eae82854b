/*
 * Handles password recovery by identity check. submit saves the name and certificate number from
 * the view into the flow, then sends a signed request with country code, phone (encrypted when
 * enabled), name, certificate type and certificate number. Reply 41004 moves the flow to
 * STATE_SET_PWD and sends a success tracking event. Reply 41010 shows the server's message or a
 * network error and sends a failure tracking event. Any other code is left to
 * BaseResponseCallback.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.contract.ForgetByIdContract;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.ViewContracts.CertificationView;

public class ForgetByIdPresenter extends BasePresenter<CertificationView> implements ForgetByIdContract {

    public ForgetByIdPresenter(CertificationView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        // Unlike the email flow, nothing is validated before loading is shown and the request is
        // sent.
        view.showLoading(null);
        // The name and ID number from the view are stored in the flow before the request, and the
        // certificate fields sent below are read from there.
        messenger.setName(view.getHint()).setCertNumber(view.getMessage());
        // The certificate type is not read from the view; it comes from whatever the flow already
        // holds.
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getCode())
                .setName(messenger.getName())
                .setCertType(messenger.getCertType())
                .setCertNumber(messenger.getCertNumber());

        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setPhone(messenger.getPhone());
        }
        param.addCommonParams();
        param.addCommonParams(context);
        // Signing comes after every field and both common-parameter sets have been added.
        param.sign();
        LoginModel.getInstance(context).request(param, new BaseResponseCallback<BaseLoginSuccessResponse>(view) {
            @Override
            protected boolean handleResponse(BaseLoginSuccessResponse response) {
                // Each handled branch sends exactly one tracking event: success for 41004, failure
                // for 41010.
                if (response.errno == 41004) {
                    setState(LoginState.STATE_SET_PWD);
                    new EventTracker("tone_p_x_idcheck_success_sw").send();
                    return true;
                } else if (response.errno == 41010) {
                    // If the server gives no error text, the generic network error string is shown
                    // instead.
                    view.showError(!TextUtils.isEmpty(response.error) ?
                            response.error : context.getResources().getString(R.string.login_unify_net_error));
                    new EventTracker("tone_p_x_idcheck_fail_sw").send();
                    return true;
                }
                // Any code other than 41004 and 41010 falls through to BaseResponseCallback's own
                // handling.
                return false;
            }

        });
    }
}
