/*
 * Drives the phone-number login screen: it makes sure the agreement is accepted, then either tries
 * a one-key login or sends the typed number to a gatekeeper request whose reply picks the next
 * login state. Third-party and one-key logins first obtain a token, then send it in an auth
 * request whose AuthCallback routes the reply by errno to phone binding, code entry or direct
 * login. Data for later states is shared through the inherited messenger and the LoginStore
 * singleton. Navigation happens through setScene followed by dispatchState. Both entry buttons
 * check isLawChecked first and, when it fails, show the same agreement dialog, whose agree button
 * continues that flow.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.ThreadUtils;
import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.thirdpartylogin.base.ThirdPartyLoginType;
import com.didi.thirdpartylogin.base.ThirdPartyTokenCallback;
import com.didi.thirdpartylogin.base.onekey.OneKeyLogin;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.presenter.contract.PhonePresenter;
import com.didi.unifylogin.onekey.OneKeyConfig;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.EmpowerDialog;
import com.didi.unifylogin.view.contract.PhoneLoginView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginPhonePresenter extends BasePresenter<PhoneLoginView> implements PhonePresenter {
    private static final String TAG = "LoginPhonePresenter - ";

    /**
     * Login type value that onModeSelected maps to the one-key scene and the one-key state.
     */
    public static final int ONE_KEY_SCENE = 30;

    public LoginPhonePresenter(PhoneLoginView view, Context context) {
        super(view, context);
    }

    /**
     * Nothing is set up or released here; all work starts from the click handlers and callbacks
     * below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public List<ThirdPartyLoginType> getSocialAccounts() {
        RecordResult2.init();
        // A CopyOnWriteArrayList lets the loop below remove from the list it is iterating: its
        // iterator walks a snapshot, so remove does not throw ConcurrentModificationException as
        // an ArrayList iterator would.
        List<ThirdPartyLoginType> result = new CopyOnWriteArrayList<>();
        List<ThirdPartyLoginType> supportedSocialAccounts = RecordResult2.getLoginTypes();
        // When no login types are returned, the result is an empty list rather than null.
        if(null != supportedSocialAccounts) {
            result.addAll(supportedSocialAccounts);
        }

        //去掉一键登录的入口
        for(ThirdPartyLoginType socialAccountInfo : result) {
            // Every one-key entry in the snapshot triggers one remove, so the returned list holds
            // only the non-one-key login types.
            if (socialAccountInfo.isOneKey()) {
                result.remove(socialAccountInfo);
            }
        }

        return result;
    }

    /**
     * Entry from the home page. With the agreement unchecked, only the dialog's agree button
     * continues to tryOneKeyLogin. Disagreeing just closes the dialog, so the user stays on the
     * page. Every branch sends its own tracking event tagged page=home.
     */
    @Override
    public void onNextClick() {
        if (!isLawChecked()) {
            EmpowerDialog dialog = new EmpowerDialog();
            dialog.setLawText(view.getRoleSummary());
            dialog.setListener(new EmpowerDialog.AgreeListener() {
                @Override
                public void onAgree(EmpowerDialog dialog) {
                    dialog.dismiss();
                    view.clearRoles();
                    tryOneKeyLogin();

                    new EventTracker("kf_login_empower_popup_agree_ck")
                            .addParam("page", "home").send();
                }

                @Override
                public void onDisagree(EmpowerDialog dialog) {
                    dialog.dismiss();

                    new EventTracker("kf_login_empower_popup_no_ck")
                            .addParam("page", "home").send();
                }
            });
            // The view is cast so the dialog can use the host activity's support fragment manager.
            // The dialog is shown under an empty tag.
            dialog.show(((PhoneLoginView) view).getHostActivity().getSupportFragmentManager(), "");

            new EventTracker("kf_login_empower_popup_sw")
                    .addParam("page", "home").send();
        } else {
            tryOneKeyLogin();
        }
    }

    /**
     * 先尝试一键登录，不可用时进入手机号输入页
     */
    private void tryOneKeyLogin() {
        // Clears any error left from an earlier attempt before the new one starts.
        view.setError(null);
        OneKeyLogin oneKeyLogin = RecordResult2.getOneKeyLogin();
        // With no one-key provider available, the flow goes straight to the phone input state.
        if (null == oneKeyLogin) {
            dispatchState(LoginState.STATE_INPUT_PHONE);
            return;
        }

        // The OneKeyLogin itself is passed as the callback's loginType, so its channel and
        // isOneKey drive the auth request and the failure handling.
        oneKeyLogin.login(view.getHostActivity(), new OneKeyTokenCallback(oneKeyLogin));
    }

    /**
     * Sends the confirm tracking event on every call where the agreement is unchecked. Both click
     * handlers call it, so each unchecked click is counted.
     */
    public boolean isLawChecked() {
        //登录协议没有勾选
        if (!view.isLawAccepted()) {
            LoginLogger.log("LoginPhonePresenter lawCheckbox is not selected");
            //勾选埋点
            new EventTracker("tone_p_x_law_confm_sw").send();
            return false;
        }
        return true;
    }

    /**
     * Same agreement gate as onNextClick, but for the phone page: agreeing, or an already accepted
     * agreement, leads to requestGateKeeper, and the events are tagged page=phone.
     */
    public void onLoginClick() {
        if (!isLawChecked()) {
            EmpowerDialog dialog = new EmpowerDialog();
            dialog.setLawText(view.getRoleSummary());
            dialog.setListener(new EmpowerDialog.AgreeListener() {
                @Override
                public void onAgree(EmpowerDialog dialog) {
                    dialog.dismiss();
                    view.clearRoles();
                    requestGateKeeper();
                    new EventTracker("kf_login_empower_popup_agree_ck").addParam("page", "phone").send();
                }

                @Override
                public void onDisagree(EmpowerDialog dialog) {
                    dialog.dismiss();
                    new EventTracker("kf_login_empower_popup_no_ck").addParam("page", "phone").send();
                }
            });
            dialog.show(((PhoneLoginView) view).getHostActivity().getSupportFragmentManager(), "");
            new EventTracker("kf_login_empower_popup_sw").addParam("page", "phone").send();
        } else {
            requestGateKeeper();
        }
    }

    private void requestGateKeeper() {
        view.setError(null);
        // The view's role label text is what is saved as the phone number, in LoginModel and in
        // the messenger as both secret and phone. The request below then reads it back from the
        // messenger.
        LoginModel.getInstance(context).setPhone(view.getRoleLabel());
        messenger.setSecret(view.getRoleLabel()).setPhone(view.getRoleLabel());
        GateKeeperParam request = new GateKeeperParam(context, getSceneCode());
        // The phone is sent either encrypted or as plain text, never both, depending on the
        // LoginApi switch.
        if (LoginApi.isEncryptEnabled()) {
            request.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            request.setPhone(messenger.getPhone());
        }

        request.prepare();
        request.setContext(context);
        LoginModel.getInstance(context).gateKeeper(request,
                new RpcService.Callback() {
                    @Override
                    public void onSuccess(Object gateKeeperResponse) {
                        handleGateKeeperResponse((GateKeeperResponse) gateKeeperResponse);
                    }

                    // Loading is hidden first, so every branch below, including the error returns,
                    // ends the spinner.
                    public void handleGateKeeperResponse(GateKeeperResponse response) {
                        ((PhoneLoginView) view).hideLoading();
                        if (response == null) {
                            ((PhoneLoginView) view).showError(context.getResources().getString(R.string.login_unify_net_error));
                            return;
                        }

                        // A non-zero errno is tracked with its value. The server's error text is
                        // shown, or the generic network error when that text is empty.
                        if (response.errno != 0) {
                            new EventTracker("tone_p_x_login_phone_check")
                                    .addParam("errno", response.errno).send();
                            ((PhoneLoginView) view).showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                        } else {
                            // errno 0 with no or an empty roles list is still treated as an error,
                            // using the server message when there is one and the generic network
                            // error otherwise.
                            if (response.roles == null || response.roles.isEmpty()) {
                                ((PhoneLoginView) view).showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                                return;
                            }

                            LoginStore.getInstance().setUserType(response.usertype);

                            // Email, credential and face description go into the messenger so the
                            // state chosen next can read them.
                            messenger.setEmail(response.email);
                            messenger.setCredential(response.credential);
                            messenger.setFaceDes(response.faceDes);

                            // With several roles, the list goes to the view and no state is
                            // dispatched here. With exactly one role, its id is stored and its
                            // login_type picks the state. For example, login_type 2 leads to the
                            // password state.
                            if (response.roles.size() > 1) {
                                LoginStore.getInstance().setMultiRole(true);
                                view.setRoles(response.roles);
                            } else {
                                LoginStore.getInstance().setMultiRole(false);
                                // The check above ensures at least one role reaches this get(0)
                                // call.
                                LoginStore.getInstance().setRoleId(response.roles.get(0).id);
                                onModeSelected(response.roles.get(0).login_type);
                            }

                            // These events are sent for both the single-role and the multi-role
                            // reply.
                            new EventTracker("tone_p_x_login_user_enter").send();
                            new EventTracker("tone_p_x_login_confm_usertype_ck").send();

                            if (LoginStore.getInstance().isNewUser()) {
                                new EventTracker("tone_p_x_login_confm_newuser_ck").send();
                            }
                        }
                    }

                    // A transport failure ends the loading and shows the same generic network
                    // error as a null reply.
                    @Override
                    public void onFailure(IOException e) {
                        ((PhoneLoginView) view).hideLoading();
                        ((PhoneLoginView) view).showError(context.getResources().getString(R.string.login_unify_net_error));
                    }
                }
        );
    }

    /**
     * Maps a login type to a scene and state. For example, 1 leads to code login, 2 to password, 4
     * or 8 to the face pre-check, and 30 to one-key.
     */
    public void onModeSelected(int loginType) {
        switch (loginType) {
            case 1:
                setScene(LoginScene.SCENE_CODE_LOGIN);
                dispatchState(LoginState.STATE_CODE);
                break;
            case 2:
                setScene(LoginScene.SCENE_PWD_LOGIN);
                dispatchState(LoginState.STATE_PASSWORD);
                break;
            case 4:
            case 8:
                setScene(LoginScene.SCENE_FACE_LOGIN);
                dispatchState(LoginState.STATE_PRE_FACE);
                break;
            case ONE_KEY_SCENE:
                setScene(LoginScene.SCENE_ONE_KEY_LOGIN);
                dispatchState(LoginState.STATE_ONE_KEY);
                break;
            // Any other value, such as 3 or 16, falls back to code login, the same as 1.
            default:
                setScene(LoginScene.SCENE_CODE_LOGIN);
                dispatchState(LoginState.STATE_CODE);
                break;
        }
    }

    /**
     * Password retrieval reuses this presenter: it switches to the retrieve scene and then to
     * phone confirmation.
     */
    public void onRetrievePassword() {
        setScene(LoginScene.SCENE_RETRIEVE);
        dispatchState(LoginState.STATE_CONFIRM_PHONE);
    }

    @Override
    public void loginWith(final ThirdPartyLoginType loginType) {
        if (loginType.isOneKey()) {
            // One-key entries are handed to OneKeyConfig instead of going through the token flow
            // below.
            OneKeyConfig.startOneKey(view, context);
        } else {
            fetchThirdPartyToken(loginType);
            final Timer timer = new Timer();
            // A Handler built with no Looper argument binds to the calling thread's Looper. So
            // loginWith must run on a thread that has one, and hideLoading runs back on that
            // thread rather than on the Timer thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ((PhoneLoginView) view).hideLoading();
                }
            };
            // After 5000 ms the loading indicator is hidden whether or not the token or auth step
            // has finished. timer.cancel ends the Timer's background thread after this single run.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The message only triggers the handler, which never reads its what value.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    timer.cancel();
                }
            }, 5000);
        }
    }

    /**
     * 获取第三方token
     */
    private void fetchThirdPartyToken(final ThirdPartyLoginType loginType) {
        // The token comes from the login type's own login call. On success it is exchanged through
        // the auth request, and the reply is handled by AuthCallback.
        loginType.login(((PhoneLoginView) view).getHostActivity(), new ThirdPartyTokenCallback() {
            @Override
            public void onSuccess(String token, String channel) {
                LoginLogger.log("LoginPhonePresenter - getThirdPartyToken() onSucess");
                // The channel is taken from loginType, not from the callback's channel argument.
                AuthParam param = new AuthParam(context, getSceneCode())
                        .setChannel(loginType.getChannel())
                        .setToken(token)
                        .setPhoneLogin()
                        .setFrom(context)
                        .build();
                LoginModel.getInstance(context).auth(param, new AuthCallback(view, token, loginType));
            }

            @Override
            public void onFailure(Exception error) {
                ((PhoneLoginView) view).hideLoading();
                // On a token failure, loading is hidden, the error is logged, and the third-party
                // token error is shown.
                LoginLogger.log("LoginPhonePresenter - getThirdPartyToken() onFailure :" + error.toString());

                ((PhoneLoginView) view).showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
            }
        });

    }

    /**
     * 一键登录取号回调
     */
    public class OneKeyTokenCallback implements ThirdPartyTokenCallback {
        /**
         * The login type whose token is being fetched. Its channel goes into the auth request, and
         * isOneKey controls the failure dialog.
         */
        private ThirdPartyLoginType loginType;

        public OneKeyTokenCallback(ThirdPartyLoginType loginType) {
            this.loginType = loginType;
        }

        /**
         * Takes the same auth path as fetchThirdPartyToken. Loading is not hidden here; the auth
         * reply handling takes care of that.
         */
        @Override
        public void onSuccess(String token, String channel) {
            LoginLogger.log("LoginPhonePresenter - getThirdPartyToken() onSuccess");
            AuthParam param = new AuthParam(context, getSceneCode())
                    .setChannel(loginType.getChannel())
                    .setToken(token)
                    .setPhoneLogin()
                    .setFrom(context)
                    .build();
            LoginModel.getInstance(context).auth(param, new AuthCallback(view, token, loginType));

        }

        @Override
        public void onFailure(Exception error) {
            // The log is written where the callback arrives, while all UI work is posted with
            // ThreadUtils.runOnMainThread.
            LoginLogger.log("LoginPhonePresenter - getThirdPartyToken() onFailure :" + error.toString());

            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    ((PhoneLoginView) view).hideLoading();

                    // OneKeyConfig.reset runs before the failure count is read below.
                    OneKeyConfig.reset();

                    //授权登录失败次数过多提示弹窗，点击后跳转手机号输入页
                    if (loginType.isOneKey() && OneKeyConfig.isEnabled()) {
                        int failCount = OneKeyConfig.getFailCount();
                        // For example, a count of 3 shows the dialog that sends the user to phone
                        // input, while a count of 2 falls through to the plain one-key error.
                        if (failCount > 2) {

                            // token_from is 2 for the oneKeyCL channel and 1 for any other
                            // channel.
                            int tokenFrom = "oneKeyCL".equals(loginType.getChannel()) ? 2 : 1;
                            new EventTracker("pub_passport_app_login_other_sw")
                                    .addParam("token_from", tokenFrom)
                                    .send();

                            ((PhoneLoginView) view).showDialog("授权登录/注册失败", "请使用其他登录方式", "其他方式登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new EventTracker("pub_passport_app_login_other_next_ck")
                                            .send();
                                    dispatchState(LoginState.STATE_INPUT_PHONE);
                                }
                            });
                            // Returning here skips the plain error message, so the user sees only
                            // the dialog.
                            return;
                        }
                    }

                    ((PhoneLoginView) view).showError(R.string.login_unify_onekey_get_token_error);

                }
            });

        }
    }

    /**
     * 授权登录
     */
    public class AuthCallback extends BaseResponseCallback<AuthResponse> {
        /**
         * Kept for the 41011 reply, which puts the token in the messenger before the bind-phone
         * state.
         */
        private String token;
        private ThirdPartyLoginType loginType;

        public AuthCallback(LoginBaseView view, String token, ThirdPartyLoginType loginType) {
            super(view, false);
            this.token = token;
            this.loginType = loginType;
        }

        /**
         * Returns true for errno 41011, for 55001, and for 0 with a role other than -1. All other
         * replies return false.
         */
        @Override
        protected boolean handleResponse(AuthResponse response) {
            // An absent login type gives an empty channel string for the log, the messenger and
            // the tracking event.
            String thirdLoginChannel = loginType != null ? loginType.getChannel() : "";
            LoginLogger.log("AuthResponse channel:" + thirdLoginChannel);
            LoginLogger.log("AuthResponse channel is Onekey:" + loginType.isOneKey());
            // Channel and third-login scene are set for every reply before the switch. The 55001
            // branch then replaces the scene with code login.
            messenger.setChannel(thirdLoginChannel);
            setScene(LoginScene.SCENE_THIRD_LOGIN);
            new EventTracker("pub_login_recommendpage_result_sw")
                    .addParam("social", thirdLoginChannel)
                    .addParam("errno", response.errno)
                    .send();

            // The one-key success event counts both a direct login (0) and a hand-off to code
            // entry (55001).
            if (loginType.isOneKey() && (response.errno == 0 || response.errno == 55001)) {
                new EventTracker("pub_pas_one_click_login_resultok_sw")
                        .addParam("errno", response.errno)
                        .send();
            }
            Log.i(TAG, "handleResponse: " + response.error + "  " + response.errno);
            switch (response.errno) {
                // Account needs a phone bound: the uid and the token used for this auth are kept
                // in the messenger for the bind state.
                case 41011:
                    //跳转到绑定手机号页面
                    ((PhoneLoginView) view).hideLoading();

                    messenger.setUid(response.getUid());
                    messenger.setToken(token);
                    LoginStore.getInstance().setUserType(response.usertype);
                    dispatchState(LoginState.STATE_BIND_THIRD_PHONE);
                    return true;
                // Continues as code login, using the phone number the server returned.
                case 55001:
                    //进入验证码页面
                    ((PhoneLoginView) view).hideLoading();

                    messenger.setPhone(response.cell);
                    LoginStore.getInstance().setUserType(response.usertype);
                    setScene(LoginScene.SCENE_CODE_LOGIN);
                    dispatchState(LoginState.STATE_CODE);
                    return true;
                case 0:
                    // A role of -1 is treated as a failure even with errno 0. The server message
                    // is shown, or the network error when that message is empty.
                    if (response.role == -1) {
                        String msg = !TextUtils.isEmpty(response.error) ?
                                response.error : context.getResources().getString(R.string.login_unify_net_error);
                        ((PhoneLoginView) view).showError(msg);
                        return false;
                    }
                    LoginStore.getInstance().setRole(response.role);
                    //静默登录
                    if (!TextUtils.isEmpty(response.email)) {
                        messenger.setEmail(response.email);
                    }
                    if (!TextUtils.isEmpty(response.credential)) {
                        messenger.setCredential(response.credential);
                    }
                    messenger.setPhone(response.cell);
                    LoginStore.getInstance().setUserType(response.usertype);

                    new EventTracker("tone_p_x_login_user_enter")
                            .addParam("isNewDevice", LoginStore.getInstance().isNewDevice())
                            .send();
                    onLoginSuccess(response);
                    return true;
                // Any other errno is tracked as a one-key failure when applicable, hides loading
                // and falls through to return false.
                default:
                    if (loginType.isOneKey()) {
                        new EventTracker("pub_pas_one_click_login_resultwrg_sw")
                                .send();
                    }

                    ((PhoneLoginView) view).hideLoading();
                    break;
            }
            return false;
        }
    }
}
