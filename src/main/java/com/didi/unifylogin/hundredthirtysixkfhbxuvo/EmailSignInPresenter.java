/*
 * Signs in with an email address plus a code that earlier steps of the flow stored in messenger.
 * The address comes from the view's hint. It is rejected when it has no "@" or when PoiIdValidator
 * accepts it as an id; otherwise it is saved in messenger and sent with the stored phone and code.
 * The code is encrypted with CryptoUtils when LoginApi reports encryption enabled, and sent as
 * plain text otherwise. On errno 0 the returned token goes to LoginStore before onLoginSuccess
 * runs.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.HintView;
import com.didi.sdk.util.PoiIdValidator;

public class EmailSignInPresenter extends BasePresenter<HintView> implements Contract.EmailSignIn {
    public EmailSignInPresenter(HintView hintView, Context context) {
        super(hintView, context);
    }


    @Override
    public void signInByEmail() {
        if (PoiIdValidator.isValidId(view.getHint()) || !view.getHint().contains("@")) {
            view.showError(context.getString(R.string.login_unify_input_right_email));
        } else {
            view.setError(null);
            // The typed email is kept in the flow and sent with the code.
            messenger.setEmail(view.getHint());
            SignInByCodeParam signInByCodeParam = new SignInByCodeParam(context, getSceneCode())
                    .setPhone(messenger.getPhone())
                    .setEmail(messenger.getEmail());
            if (LoginApi.isEncryptEnabled()) {
                signInByCodeParam.setEncryptedCode(CryptoUtils.encrypt(context, messenger.getCode()));
            } else {
                signInByCodeParam.setCode(messenger.getCode());
            }
            // Context and normalize come before sign, so the signature is taken last, after every
            // field above has been set.
            signInByCodeParam.setContext(context);
            signInByCodeParam.normalize();
            signInByCodeParam.sign();

            // The extra true is passed to BaseResponseCallback; a nonzero errno hides the loading
            // indicator and returns false to it.
            LoginModel.getInstance(context).signInByCode(signInByCodeParam, new BaseResponseCallback<SignInByCodeResponse>(view, true) {
                @Override
                protected boolean handleResponse(SignInByCodeResponse responses) {
                    if (responses.errno != 0) {
                        view.hideLoading();
                        return false;
                    }
                    // The token is stored first so that anything onLoginSuccess reads from
                    // LoginStore already sees the new one.
                    LoginStore.getInstance().setToken(responses.getToken());
                    onLoginSuccess(responses);
                    return true;
                }
            });
        }
    }
}
