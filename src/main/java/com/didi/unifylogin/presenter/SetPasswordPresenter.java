/*
 * Sets a new password for the logged-in session. setPassword encrypts the given password, attaches
 * the stored session token and the flow's secret, then signs and builds the request before sending
 * it through the login model. On errno 0 the view receives RESULT_OK; any other errno returns
 * false and the presenter does nothing more.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

public class SetPasswordPresenter extends BasePresenter<PlainPromptView> implements LoginContract.PasswordSetter {

    public SetPasswordPresenter(PlainPromptView view, Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(String pwd) {
        // Clears an earlier error before the new request.
        view.setError(null);
        // The new password is always encrypted, while the secret below follows the encryption
        // switch.
        SetPasswordParam addPwdParam = new SetPasswordParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken())
                .setNewPassword(CryptoUtils.encrypt(context, pwd))
                .setType(1);
        if (LoginApi.isEncryptEnabled()) {
            addPwdParam.setEncryptedSecret(CryptoUtils.encrypt(context, messenger.getSecret()));
        } else {
            addPwdParam.setSecret(messenger.getSecret());
        }
        // The request is signed, given the common params and built only after the secret is set.
        addPwdParam.sign();
        addPwdParam.addCommonParams(context);
        addPwdParam.build();
        LoginModel.getInstance(context).request(addPwdParam, new BaseResponseCallback<BaseResponse>(view) {
            @Override
            protected boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 0:
                        // Only a successful response sets the result, so a failed attempt leaves
                        // the screen open for another try.
                        view.setResult(Activity.RESULT_OK);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
