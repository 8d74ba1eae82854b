package com.didi.unifylogin.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.ThirdPartyCallback;
import com.didi.thirdpartylogin.base.ThirdPartyLogin;
import com.didi.thirdpartylogin.base.ThirdPartyManager;
import com.didi.unifylogin.api.AccountApi;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.BaseView;
import com.didi.unifylogin.store.UserCache;
import com.didi.unifylogin.view.capability.ThirdPartyView;
import com.didi.unifylogin.onekey.OneKeyHelper;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.ResponseCallback;
import com.didi.unifylogin.view.EmpowerDialog;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.RoleView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginPhonePresenter extends BasePresenter<RoleView> implements ThirdPartyView {

    private static final String LOG_PREFIX = "LoginPhonePresenter - ";

    public static final int ONE_KEY_SCENE = 30;

    public LoginPhonePresenter(RoleView view, Context context) {
        super(view, context);
    }

    @Override
    public void onLoginClick() {
        // Without the law checkbox, a consent dialog is shown, and the gatekeeper request runs
        // only if the user agrees; disagreeing just dismisses the dialog.
        if (!isLawChecked()) {
            final EmpowerDialog dialog = new EmpowerDialog();
            dialog.setRoles(view.getRoleSummary());
            dialog.setCallback(new EmpowerDialog.Callback() {
                @Override
                public void onAgree(EmpowerDialog dialog) {
                    dialog.dismiss();
                    // Roles shown earlier are cleared before a new gatekeeper lookup fills them
                    // again.
                    view.clearRoles();
                    requestGateKeeper();
                    new EventTracker("kf_login_empower_popup_agree_ck").put("page", "phone").send();
                }

                @Override
                public void onDisagree(EmpowerDialog dialog) {
                    dialog.dismiss();
                    new EventTracker("kf_login_empower_popup_no_ck").put("page", "phone").send();
                }
            });
            dialog.show(view.getHostActivity().getSupportFragmentManager(), "");
            new EventTracker("kf_login_empower_popup_sw").put("page", "phone").send();
        } else {
            requestGateKeeper();
        }
    }

    private void requestGateKeeper() {
        view.setError(null);
        // The cell number is stored before the request so that getPhone below and later states can
        // use it.
        loginInfo.setCell(view.getRoleLabel());
        GateKeeperParam request = new GateKeeperParam(context, getTag());
        // When encryption is on, only the encrypted phone is sent; otherwise only the plain phone
        // is sent.
        if (LoginApi.isEncryptEnabled()) {
            request.setEncryptedPhone(CryptoUtils.encrypt(context, loginInfo.getPhone()));
        } else {
            request.setPhone(loginInfo.getPhone());
        }

        // The request is prepared before the context is set on it.
        request.prepare();
        request.setContext(context);
        LoginModel.getInstance(context).gateKeeper(request,
                new RpcService.Callback() {
                    @Override
                    public void onSuccess(Object gateKeeperResponse) {
                        handleGateKeeperResponse((GateKeeperResponse) gateKeeperResponse);
                    }

                    public void handleGateKeeperResponse(GateKeeperResponse response) {
                        view.hideLoading();
                        // A null response gets the same generic network error as a transport
                        // failure in onFailure.
                        if (response == null) {
                            view.showError(context.getResources().getString(R.string.login_unify_net_error));
                            return;
                        }

                        if (response.errno != 0) {
                            new EventTracker("tone_p_x_login_phone_check").
                                    put("errno", response.errno).send();
                            view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                        } else {
                            // errno 0 with no roles list is still treated as an error, using the
                            // server message when there is one and the generic network error
                            // otherwise.
                            if (response.roles == null) {
                                view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                                return;
                            }

                            UserCache.getInstance().setUserType(response.usertype);

                            loginInfo.setEmail(response.email);
                            loginInfo.setCredential(response.credential);
                            loginInfo.setFaceDes(response.faceDes);

                            // With more than one role, the view shows a role list and the login
                            // mode is chosen later through onModeSelected; with exactly one role,
                            // that mode is applied immediately.
                            if (response.roles.size() > 1) {
                                UserCache.getInstance().setMultiRole(true);
                                view.setRoles(response.roles);
                            } else {
                                UserCache.getInstance().setMultiRole(false);
                                // An empty roles list passes the null check above and reaches this
                                // get(0) call.
                                UserCache.getInstance().setRoleId(response.roles.get(0).id);
                                onModeSelected(response.roles.get(0).login_type);
                            }

                            new EventTracker("tone_p_x_login_user_enter").send();
                            new EventTracker("tone_p_x_login_confm_usertype_ck").send();

                            if (AccountApi.getInstance().isNewUser()) {
                                new EventTracker("tone_p_x_login_confm_newuser_ck").send();
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showError(context.getResources().getString(R.string.login_unify_net_error));
                    }
                }
        );
    }

    /**
     * Logs the attempt and sends an event each time the checkbox is found unchecked.
     */
    private boolean isLawChecked() {
        if (!this.view.isLawChecked()) {
            LoginLog.log("LoginPhonePresenter lawCheckbox is not selected");
            new EventTracker("tone_p_x_law_confm_sw").send();
            return false;
        }
        return true;
    }

    @Override
    public void onModeSelected(int loginType) {
        // login_type maps to a scene and its matching state; 4 and 8 both go to face login, and
        // any unknown value falls back to code login, like 1.
        switch (loginType) {
            case 1:
                setScene(LoginScene.SCENE_CODE_LOGIN);
                setState(LoginState.STATE_CODE);
                break;
            case 2:
                setScene(LoginScene.SCENE_PWD_LOGIN);
                setState(LoginState.STATE_PASSWORD);
                break;
            case 4:
            case 8:
                setScene(LoginScene.SCENE_FACE_LOGIN);
                setState(LoginState.STATE_PRE_FACE);
                break;
            // ONE_KEY_SCENE is 30, so a role whose login_type is 30 goes into one-key login.
            case ONE_KEY_SCENE:
                setScene(LoginScene.SCENE_ONE_KEY_LOGIN);
                setState(LoginState.STATE_ONE_KEY);
                break;
            default:
                setScene(LoginScene.SCENE_CODE_LOGIN);
                setState(LoginState.STATE_CODE);
                break;
        }
    }


    @Override
    public void onThirdPartyLogin(final ThirdPartyLogin thirdPartyLogin) {
        if (null == thirdPartyLogin) {
            return;
        }
        view.setError(null);
        // 一键登录
        if (thirdPartyLogin.isOneKey()) {
            OneKeyHelper.start(view, super.context);
            return;
        }

        requestThirdPartyToken(thirdPartyLogin);
        // The loading indicator is hidden five seconds after the token request starts, whether or
        // not the third-party callback has answered; the handler posts the hide back to the thread
        // that created it.
        Timer timer = new Timer();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                view.hideLoading();
            }
        };
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The message only triggers the handler, which never reads the message's what
                // value.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 5000);
    }

    @Override
    public List<ThirdPartyLogin> getThirdPartyAccounts() {
        // The manager is initialised before its accounts are read, on every call.
        ThirdPartyManager.init();
        // A copy-on-write list is returned so the caller can change it without changing the
        // manager's accounts; a null account list from the manager yields an empty list.
        List<ThirdPartyLogin> accounts = new CopyOnWriteArrayList<>();
        List<ThirdPartyLogin> tmpAccount = ThirdPartyManager.getAccounts();
        if (tmpAccount != null) {
            accounts.addAll(tmpAccount);
        }
        return accounts;
    }

    /**
     * 请求第三方token并用其认证
     * @param thirdPartyLogin 第三方登录对象
     */
    private void requestThirdPartyToken(final ThirdPartyLogin thirdPartyLogin) {
        thirdPartyLogin.getToken(view.getHostActivity(), new ThirdPartyCallback() {
            @Override
            public void onSuccess(String token, String openId) {
                LoginLog.log(LOG_PREFIX + "getThirdPartyToken() onSucess");
                AuthParam authParam = new AuthParam(context, getTag())
                        .setChannel(thirdPartyLogin.getChannelName()).setToken(token).setDefaults().setContext(context).build();
                LoginModel.getInstance(context)
                        .authenticate(authParam, new AuthCallback(view, token, thirdPartyLogin));
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                LoginLog.log(LOG_PREFIX + "getThirdPartyToken() onFailure :" + e.toString());
                view.showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
            }
        });
    }

    @Override
    public void onRetrievePassword() {
        // Password retrieval starts by confirming the phone number.
        setScene(LoginScene.SCENE_RETRIEVE);
        setState(LoginState.STATE_CONFIRM_PHONE);
    }

    public class AuthCallback extends ResponseCallback.Callback<AuthResponse> {
        private String channel;
        private ThirdPartyLogin thirdPartyLogin;

        public AuthCallback(BaseView view, String channel, ThirdPartyLogin thirdPartyLogin) {
            // false is passed to the base callback; its meaning is defined there.
            super(view, false);
            this.channel = channel;
            this.thirdPartyLogin = thirdPartyLogin;
        }

        @Override
        protected boolean handleResponse(AuthResponse response) {
            Log.i("onSuccess", "auth handleResponse" + response.toString());
            String channelName = (null != thirdPartyLogin) ? thirdPartyLogin.getChannelName() : "";
            LoginLog.log("AuthResponse channel:" + channelName);
            LoginLog.log("AuthResponse channel is Onekey:" + thirdPartyLogin.isOneKey());
            loginInfo.setChannelName(channelName);
            // The scene is set to third-party login before the switch, and 55001 then replaces it
            // with code login.
            setScene(LoginScene.SCENE_THIRD_LOGIN);
            // add open tracker event
            new EventTracker("pub_login_recommendpage_result_sw").put("social", channelName)
                    .put("errno", response.errno)
                    .send();

            // 一键登录成功事件
            if (thirdPartyLogin.isOneKey() && (response.errno == 0 || response.errno == 55001)) {
                new EventTracker("pub_pas_one_click_login_resultok_sw")
                        .put("errno", response.errno).send();
            }
            Log.i(LOG_PREFIX, "handleResponse: " + response.error + "  " + response.errno);
            switch (response.errno) {
                // 41011 stores the bind token and moves to binding a phone to the third-party
                // account.
                case 41011:
                    LoginPhonePresenter.this.view.hideLoading();
                    loginInfo.setBindToken(response.getBindToken());
                    loginInfo.setChannelId(channel);
                    UserCache.getInstance().setUserType(response.usertype);
                    setState(LoginState.STATE_BIND_THIRD_PHONE);
                    break;
                // 55001 switches to code login for the returned cell number.
                case 55001:
                    LoginPhonePresenter.this.view.hideLoading();
                    loginInfo.setCell(response.cell);
                    UserCache.getInstance().setUserType(response.usertype);
                    setScene(LoginScene.SCENE_CODE_LOGIN);
                    setState(LoginState.STATE_CODE);
                    break;
                case 0:
                    // Email and credential are only overwritten when the response has them, so
                    // values already stored are kept otherwise.
                    if (!TextUtils.isEmpty(response.email)) {
                        loginInfo.setEmail(response.email);
                    }
                    if (!TextUtils.isEmpty(response.credential)) {
                        loginInfo.setCredential(response.credential);
                    }
                    loginInfo.setCell(response.cell);
                    UserCache.getInstance().setUserType(response.usertype);
                    new EventTracker("tone_p_x_login_user_enter").put("isNewDevice", UserCache.getInstance().isNewDevice()).send();
                    // Only this branch leaves the loading indicator to the common login handling;
                    // every other branch hides it itself.
                    handleLoginResponse(response);
                    break;
                default:
                    if (thirdPartyLogin.isOneKey()) {
                        new EventTracker("pub_pas_one_click_login_resultwrg_sw").send();
                    }
                    LoginPhonePresenter.this.view.hideLoading();
                    // Returning false for any other errno leaves the response to the base
                    // callback's default handling.
                    return false;
            }
            return true;
        }
    }
}
