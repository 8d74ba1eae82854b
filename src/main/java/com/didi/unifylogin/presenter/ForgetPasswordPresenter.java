/*
 * Sends a password-reset request and handles its reply. submitCode builds a ForgetPasswordParam
 * from the phone, token, password and verify code held by the messenger, plus the code the user
 * just typed, and sends it through LoginModel. The reply goes to a BaseResponseCallback. When
 * errno is 0, the ticket is saved and the response is passed to onLoginSuccess. Any other errno
 * logs a failure event (except in anonymous mode) and hides the loading state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.api.ApiSwitch;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

public class ForgetPasswordPresenter
        extends com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter<PlainPromptView> implements CellContract.Presenter {

    public ForgetPasswordPresenter(PlainPromptView view, Context context) {
        super(view, context);
    }

    @Override
    public void submitCode(String code) {
        // Clears an error left by an earlier attempt before the new request goes out.
        view.setError(null);
        // The typed code is encrypted here, while the messenger's verify code is added below. The
        // scene code goes both into the constructor and into setScene.
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setToken(messenger.getToken())
                .setSmsType(messenger.getCodeType())
                .setPassword(messenger.getPassword())
                .setScene(getSceneCode())
                .setCode(CryptoUtils.encrypt(context, code))
                .setType(1)
                .setDeviceInfo(LoginStore.getInstance().getDeviceInfo());
        // Only one of the two code fields is filled. With encryption on, the messenger's verify
        // code is encrypted into the new-code field. Otherwise it is sent as plain text in the
        // old-code field.
        if (LoginApi.isEncryptEnabled()) {
            param.setNewCode(CryptoUtils.encrypt(context, messenger.getVerifyCode()));
        } else {
            param.setOldCode(messenger.getVerifyCode());
        }
        param.setExtra();
        // 设置使用context
        param.setContext(context);
        param.setFlag();
        LoginModel.getInstance(context).request(param,

                new BaseResponseCallback<BaseLoginSuccessResponse>(view, false) {
                    @Override
                    protected boolean handleResponse(BaseLoginSuccessResponse baseLoginSuccessResponse) {

                        // errno 0 is the only success case.
                        if (baseLoginSuccessResponse.errno == 0 ) {
                            // 保存token
                            LoginStore.getInstance().save(baseLoginSuccessResponse.ticket);
                            ForgetPasswordPresenter.this.onLoginSuccess(baseLoginSuccessResponse);
                            return true;
                        } else {
                            // In anonymous mode no failure event is sent. Otherwise the event
                            // carries the server's errno.
                            if (!ApiSwitch.getInstance().isAnonymous()) {
                                new EventTracker("tone_p_x_login_fail_sw")
                                        .put("errno", baseLoginSuccessResponse.errno)
                                        .send();
                            }
                            ((PlainPromptView) ForgetPasswordPresenter.this.view).hideLoading();
                            // The callback gets true only on success and false on any other errno.
                            return false;
                        }

                    }
                }


        );
    }

}
