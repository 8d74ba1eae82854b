/*
 * Handles the email form of password recovery. submit checks that the view's text looks like an
 * email, stores it in the flow, and sends a signed request carrying the country code, phone
 * (encrypted when enabled) and stored token. Only reply code 41004 is handled here; it moves the
 * flow to STATE_SET_PWD. Every other reply is left to BaseResponseCallback.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.StringUtil;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.contract.ForgetByEmailContract;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.HintView;

public class ForgetByEmailPresenter extends BasePresenter<HintView> implements ForgetByEmailContract {

    public ForgetByEmailPresenter(HintView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        // The only check is that the text is non-empty and contains "@". "a@b" passes, while "ab"
        // shows the input error without sending a request or showing loading.
        if (!StringUtil.isEmpty(view.getHint()) && view.getHint().contains("@")) {
            view.showLoading(null);
            // 邮箱找回密码，本地存储email
            messenger.setEmail(view.getHint());
            ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                    .setCountryCode(messenger.getCountryCode())
                    .setPhone(messenger.getCode())
                    .setToken(LoginStore.getInstance().getToken());

            if (LoginApi.isEncryptEnabled()) {
                param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
            } else {
                param.setPhone(messenger.getPhone());
            }

            param.addCommonParams();
            param.addCommonParams(context);
            // sign() is called last, after every field and both common-parameter sets have been
            // added.
            param.sign();
            LoginModel.getInstance(context).request(param, new BaseResponseCallback<BaseLoginSuccessResponse>(view) {
                @Override
                protected boolean handleResponse(BaseLoginSuccessResponse response) {
                    // Returning true marks the reply as handled here. false hands it back to
                    // BaseResponseCallback.
                    if (response.errno == 41004) {
                        setState(LoginState.STATE_SET_PWD);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Nothing is stored and no request is sent on this path.
            view.showError(context.getString(R.string.login_unify_input_right_email));
        }
    }

}
