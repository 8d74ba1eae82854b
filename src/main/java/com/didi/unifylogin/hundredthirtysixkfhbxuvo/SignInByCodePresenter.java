/*
 * Submits the typed verification code to sign in by phone, routes the server's reply, and builds
 * the menu of other ways to get a code. clearInput reads the code from the view's status text and
 * stores it in state. It sends the code with the stored phone, encrypted when LoginApi reports
 * encryption enabled. A plain RpcService.Callback handles the reply, so null replies and network
 * failures are turned into the net-error message here. Every non-null reply is then counted with a
 * pub_sms_result_sw event.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.menu.MenuItem;
import com.didi.unifylogin.view.contract.CodeInputView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SignInByCodePresenter extends CodePresenter {

    public SignInByCodePresenter(CodeInputView view, Context context) {
        super(view, context);
    }

    @Override
    public void clearInput() {
        view.setError(null);
        //记录本次输入的验证码
        state.setCode(view.getStatusText());
        // The code is saved in state first because the param below reads it back from state rather
        // than from the view.
        SignInByCodeParam signInByCodeParam = new SignInByCodeParam(context, getSceneCode())
                .setPhone(state.getPhone());
        if (LoginApi.isEncryptEnabled()) {
            signInByCodeParam.setEncryptedCode(CryptoUtils.encrypt(context, state.getCode()));
        } else {
            signInByCodeParam.setCode(state.getCode());
        }
        signInByCodeParam.sign();
        signInByCodeParam.setContext(context);
        signInByCodeParam.normalize();
        // A raw RpcService.Callback is used, so this callback itself hides loading and shows
        // errors for the failure, null and nonzero-errno paths.
        LoginModel.getInstance(context).signInByCode(signInByCodeParam, new RpcService.Callback<SignInByCodeResponse>() {
            @Override
            public void onSuccess(SignInByCodeResponse responses) {
                handleResponse(responses);
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
            }

            void handleResponse(SignInByCodeResponse responses) {
                // A null reply is shown as a network error and returns before the result event, so
                // no pub_sms_result_sw is sent for it.
                if (responses == null) {
                    view.hideLoading();
                    view.showError(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                switch (responses.errno) {
                    case 0:
                        // With errno 0, a role of -1 shows the server's error text, or the
                        // net-error text when that is empty, yet the token is still stored and
                        // onSignInSuccess still runs; any other role is saved to LoginStore first.
                        if (responses.role == -1){
                            view.showError(!TextUtils.isEmpty(responses.error) ?
                                    responses.error : context.getResources()
                                            .getString(R.string.login_unify_net_error));
                        } else {
                            LoginStore.getInstance().setRole(responses.role);
                        }
                        LoginStore.getInstance().setToken(responses.getToken());
                        onSignInSuccess(responses);
                        break;
                    // The server's verifyEmailTexts go into state as their toString form, or null
                    // when absent, before the flow moves to STATE_VERIFY_EMAIL.
                    case 41012:
                        //需要验证邮箱
                        view.hideLoading();
                        state.setVerifyEmailTexts(responses.verifyEmailTexts == null ? null : responses.verifyEmailTexts.toString());
                        setState(LoginState.STATE_VERIFY_EMAIL);
                        break;
                    case 41015:
                        //尝试次数过多
                        view.hideLoading();
                        view.showTooManyAttempts();
                        break;
                    // Any other errno shows the server's error text, falling back to the net-error
                    // string when it is empty, offers a retry, and sends tone_p_x_login_fail_sw
                    // with the errno.
                    default:
                        view.hideLoading();
                        view.showError(!TextUtils.isEmpty(responses.error) ?
                                responses.error : context.getResources()
                                        .getString(R.string.login_unify_net_error));
                        view.showRetry();
                        //登录失败才打该事件
                        new EventTracker("tone_p_x_login_fail_sw")
                                .put("errno", responses.errno)
                                .send();
                        break;
                }
                //登录结果计数
                EventTracker eventTracker = new EventTracker("pub_sms_result_sw")
                        .put("errno", responses.errno);
                // uid is added only when positive; for example, a reply with uid 0 sends the event
                // with just the errno.
                if (responses.uid > 0) {
                    eventTracker.put("uid", responses.uid);
                }
                eventTracker.send();
            }
        });
    }


    @Override
    public List<MenuItem> getAccounts() {
        // The list is built only while menuItems is null, so after the first call it is returned
        // unchanged even if state changes. Voice gets id 1 when state.canUseVoice() is true, and
        // the email code gets id 3 when an email address is stored, so the list can be empty.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (state.canUseVoice()) {
                menuItems.add(new MenuItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
            if (!TextUtils.isEmpty(state.getEmailAddress())) {
                menuItems.add(new MenuItem(3, context.getString(R.string.login_unify_choice_email_code)));
            }
        }
        return menuItems;
    }
}
