/*
 * Sends a new password for a PlainPromptView, then either moves on with goNext or shows an error.
 * The password itself is always encrypted. The messenger's phone goes as the secret and is
 * encrypted only when LoginApi.isEncryptEnabled() is on. Failures with a server errno are tracked
 * when the tracking switch allows it.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.ApiSwitch;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didichuxing.foundation.rpc.RpcService;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

import java.io.IOException;

public class SetPasswordPresenter extends BasePresenter<PlainPromptView> implements LoginContract.PasswordSetter {

    public SetPasswordPresenter(PlainPromptView view, Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(String password) {
        view.setError(null);

        // The new password is passed through CryptoUtils.encrypt whatever the encrypt switch says;
        // only the secret depends on the switch.
        SetPasswordParam param = new SetPasswordParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken())
                .setNewPassword(CryptoUtils.encrypt(context, password))
                .setType(1);
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedSecret(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setSecret(messenger.getPhone());
        }
        // The steps run in a fixed order: every field is set, then sign(), setContext and build().
        param.sign();
        param.setContext(context);
        param.build();
        LoginModel.getInstance(context).request(param, new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            @Override
            public void onFailure(IOException failure) {
                // A transport failure and a null reply both end the same way, with loading hidden
                // and the generic network error shown.
                view.hideLoading();
                view.showError(context.getResources().getString(R.string.login_unify_net_error));
            }

            public void handleResponse(BaseResponse response) {
                if (response == null) {
                    view.hideLoading();
                    view.showError(context.getResources().getString(R.string.login_unify_net_error));

                } else if (response.errno != 0) {
                    view.hideLoading();
                    view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                    // The failure event is tracked only when the tracking switch reports enabled.
                    if (ApiSwitch.getInstance().isTrackEnabled()) {
                        new EventTracker("tone_p_x_login_fail_sw").addParam("errno", response.errno).send();
                    }

                } else {
                    // Only errno 0 proceeds; loading is not hidden on this path.
                    goNext();
                }
            }
        });
    }
}
