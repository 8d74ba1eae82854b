/*
 * Submits a phone verification code for an identity check. submit copies the phone, country and
 * code from the view into the shared messenger flow state. It then builds a signed code sign-in
 * request from that state and sends it through the login model. The callback branches on the
 * server errno: success completes login, errno 41010 shows a server or fallback message, and other
 * codes only hide the loading indicator. The session token reaches the login store only after a
 * successful response.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.contract.PromptView;

public class IdentityCheckPresenter extends BasePresenter<PromptView> implements LoginContract.IdentityPresenter {

    public IdentityCheckPresenter(PromptView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        // Clears any error left from an earlier attempt before the new request starts.
        view.setError(null);
        // The request below reads these values back from the messenger, so the view's current
        // input must be copied in first.
        messenger.setPhone(view.getHint())
                .setCountryId(view.getCountry())
                .setCode(view.getMessage());
        SignInByCodeParam param = new SignInByCodeParam(context, getSceneCode())
                .setPhone(messenger.getPhone())
                .setCountryId(messenger.getCountryId())
                .setCode(messenger.getCode())
                .setToken(messenger.getToken())
                .setLanguage(messenger.getLanguage());
        // The secret goes out either encrypted or as plain text, depending on the global
        // encryption switch, never both.
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedSecret(CryptoUtils.encrypt(context, messenger.getSecret()));
        } else {
            param.setSecret(messenger.getSecret());
        }
        param.sign();
        param.addCommonParams(context);
        param.build();
        LoginModel.getInstance(context).signInByCode(param, new BaseResponseCallback<SignInByCodeResponse>(view, false) {
            @Override
            protected boolean handleResponse(SignInByCodeResponse response) {
                switch (response.errno) {
                    case 0:
                        onLoginSuccess(response);
                        new EventTracker("tone_p_x_idcheck_success_sw").send();
                        break;
                    // For errno 41010 the server's error text is shown when present, otherwise the
                    // generic network error string; the early return skips storing the token.
                    case 41010:
                        view.hideLoading();
                        view.showError(!TextUtils.isEmpty(response.error) ? response.error : context.getResources().getString(R.string.login_unify_net_error));
                        new EventTracker("tone_p_x_idcheck_fail_sw").send();
                        return true;
                    // Any other errno only hides loading and returns false, so the token is not
                    // stored.
                    default:
                        view.hideLoading();
                        return false;
                }
                // Reached only from case 0, because the other two branches return before the
                // switch ends.
                LoginStore.getInstance().setToken(response.getToken());
                return true;
            }
        });
    }
}
