/*
 * Drives the password login screen. onStart picks what the switch link offers: face login when the
 * flow carries face info with text, otherwise code login when that is enabled. onSwitchClicked
 * then moves the flow to the matching scene and state. login stores the password in the messenger,
 * sends a signed password sign-in request and branches on errno to complete login, route to
 * captcha, offer code login or clear the field. getCode relies on the captchaPending flag that
 * login sets.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.KeyboardState;
import com.didi.unifylogin.view.contract.PasswordView;

public class PasswordLoginPresenter extends BasePresenter<PasswordView> implements LoginContract.LoginPresenter {

    /**
     * Values for switchMode, set by onStart and read by onSwitchClicked; the initial 0 matches
     * neither, so a click then does nothing.
     */
    private static final int MODE_CODE = 1;
    private static final int MODE_FACE = 2;
    private static LoginState loginState = LoginState.STATE_PASSWORD;

    /**
     * Set when the server answers 41002 and cleared by the next getCode call, whether or not that
     * call retries.
     */
    private boolean captchaPending = false;
    private int switchMode = 0;

    public PasswordLoginPresenter(PasswordView view, Context context) {
        super(view, context);
    }

    @Override
    public void onForgetPassword() {
        setScene(LoginScene.SCENE_FORGETPWD);
        setState(LoginState.STATE_CODE);
    }

    // Retries the password login once after a captcha was requested.
    @Override
    public void getCode() {
        // The retry needs all three conditions: a pending captcha, the keyboard shown, and a
        // non-empty password saved by the last login call.
        if (captchaPending && KeyboardState.shown && !TextUtil.isEmpty(messenger.getPassword())) {
            login(messenger.getPassword());
        }
        // Cleared on every call, so a second getCode cannot replay the password.
        captchaPending = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        String switchText = null;
        // Face info with non-empty text wins over code login; if neither applies, switchText stays
        // null and switchMode keeps its previous value.
        if (messenger.getFaceInfo() != null && !TextUtil.isEmpty(messenger.getFaceInfo().text)) {
            switchText = messenger.getFaceInfo().text;
            switchMode = MODE_FACE;
        } else if (LoginApi.isCodeLoginEnabled()) {
            switchText = context.getString(R.string.login_unify_login_by_code);
            switchMode = MODE_CODE;
        }
        view.setSwitchText(switchText);
    }

    @Override
    public void login(String password) {
        view.setError(null);
        setScene(LoginScene.SCENE_PWD_LOGIN);
        // Kept in the messenger so getCode can resend the same password after the captcha step.
        messenger.setPassword(password);
        SignInByPasswordParam passwordParams = new SignInByPasswordParam(context, getSceneCode())
                .setType(1)
                .setPassword(CryptoUtils.encrypt(context, messenger.getPassword()));
        if (LoginApi.isEncryptEnabled()) {
            passwordParams.setEncryptedSecret(CryptoUtils.encrypt(context, messenger.getSecret()));
        } else {
            passwordParams.setSecret(messenger.getSecret());
        }
        passwordParams.sign();
        passwordParams.addCommonParams(context);
        passwordParams.build();
        LoginModel.getInstance(context).request(passwordParams, new BaseResponseCallback<BaseLoginSuccessResponse>(view, false) {
            @Override
            protected boolean handleResponse(BaseLoginSuccessResponse response) {
                new EventTracker("pub_newlogin_paswrdinput_result_sw").put("errno", response.errno).send();
                switch (response.errno) {
                    case 0:
                        // On errno 0 a role of -1 is handled as a failure: the error is shown,
                        // false is returned and login is not completed.
                        if (response.role == -1) {
                            view.showError(!TextUtils.isEmpty(response.error) ? response.error : context.getResources().getString(R.string.login_unify_net_error));
                            return false;
                        }
                        LoginStore.getInstance().setRole(response.role);
                        onLoginSuccess(response);
                        break;
                    case 41002:
                        view.hideLoading();
                        messenger.setLoginState(null);
                        // The current secret is reused as the captcha token, and captchaPending
                        // arms the one-time retry in getCode.
                        messenger.setCaptchaToken(messenger.getSecret());
                        setState(LoginState.STATE_CAPTCHA);
                        captchaPending = true;
                        break;
                    case 41020:
                        view.hideLoading();
                        // The password field is cleared, and the dialog's confirm button switches
                        // the scene and state to code login.
                        view.setPassword("");
                        view.showDialog(null, response.error,
                                context.getString(R.string.login_unify_switch_code_login),
                                context.getString(R.string.login_unify_switch_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setScene(LoginScene.SCENE_CODE_LOGIN);
                                        setState(LoginState.STATE_CODE);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        break;
                    default:
                        view.hideLoading();
                        view.setPassword("");
                        // Unhandled codes report the errno to the tracker and clear the password
                        // field before returning false.
                        new EventTracker("tone_p_x_login_fail_sw").put("errno", response.errno).send();
                        return false;
                }
                return true;
            }
        });
    }

    private boolean isSetPwdState() {
        return LoginState.STATE_SET_PWD == messenger.getLoginState();
    }

    @Override
    public void onSwitchClicked() {
        // Example: if onStart found face info text, switchMode is 2 and a click moves the flow to
        // the pre-face state; with code login enabled and no face text it is 1 and opens code
        // login.
        switch (switchMode) {
            case MODE_CODE:
                setScene(LoginScene.SCENE_CODE_LOGIN);
                setState(LoginState.STATE_CODE);
                new EventTracker("tone_p_x_login_pw_sms_ck").send();
                break;
            case MODE_FACE:
                setScene(LoginScene.SCENE_FACE_LOGIN);
                setState(LoginState.STATE_PRE_FACE);
                new EventTracker("tone_p_x_login_face_ck").send();
                break;
        }
    }
}
