package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.UiThreadHandler;
import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.thirdpartylogin.base.SocialAccount;
import com.didi.thirdpartylogin.base.SocialAccountManager;
import com.didi.thirdpartylogin.base.ThirdPartyLoginType;
import com.didi.thirdpartylogin.base.ThirdPartyTokenCallback;
import com.didi.thirdpartylogin.base.onekey.OneKeyLogin;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.presenter.contract.OneKeyPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.EmpowerDialog;
import com.didi.unifylogin.view.contract.LawTextProvider;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.List;

/**
 * One-key sign-in: once the agreements are accepted, the registered carrier sign-in gives a token for
 * the number shown, which the sign-in server takes to sign the driver in. When the carrier or the
 * server refuses, the flow goes on at the phone page.
 */
public class OneKeyLoginPresenter extends BasePresenter<LawTextProvider> implements OneKeyPresenter {

    public OneKeyLoginPresenter(LawTextProvider view, Context context) {
        super(view, context);
    }

    @Override
    public List<SocialAccount> getSocialAccounts() {
        return SocialAccountManager.getAccounts();
    }

    @Override
    public void selectAccount(SocialAccount account) {
        signIn(account);
    }

    @Override
    public void confirm() {
        if (view.isChecked()) {
            OneKeyLogin oneKeyLogin = RecordResult2.getOneKeyLogin();
            if (oneKeyLogin instanceof ThirdPartyLoginType) {
                signIn((ThirdPartyLoginType) oneKeyLogin);
            } else {
                switchState(LoginState.STATE_INPUT_PHONE);
            }
            return;
        }
        // The agreements are asked for first; agreeing ticks them and goes on.
        EmpowerDialog dialog = new EmpowerDialog();
        dialog.setLawText(view.getRichText());
        dialog.setListener(new EmpowerDialog.AgreeListener() {
            @Override
            public void onDisagree(EmpowerDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onAgree(EmpowerDialog dialog) {
                dialog.dismiss();
                view.autoCheckLaw();
                LoginStore.getInstance().setLawChecked(true);
                confirm();
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), "law");
    }

    @Override
    public void switchState(LoginState state) {
        dispatchState(state);
    }

    private void signIn(final ThirdPartyLoginType channel) {
        setScene(LoginScene.SCENE_ONE_KEY_LOGIN);
        view.showLoading(null);
        channel.login(view.getActivity(), new ThirdPartyTokenCallback() {
            @Override
            public void onSuccess(final String token, final String name) {
                UiThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        auth(name, token);
                    }
                });
            }

            @Override
            public void onFailure(final Exception e) {
                UiThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fallBack(e.getMessage());
                    }
                });
            }
        });
    }

    private void auth(String channel, String token) {
        AuthParam param = new AuthParam(context, getSceneCode()).setChannel(channel).setToken(token);
        LoginModel.getInstance(context).auth(param, new RpcService.Callback<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse response) {
                new EventTracker("pub_login_recommendpage_result_sw")
                        .put("errno", response == null ? -1 : response.errno).send();
                if (response != null && response.errno == 0) {
                    // The number signed in is the account the next pages (setting a password) are for.
                    messenger.setSecret(response.cell).setPhone(response.cell);
                    onLoginSuccess(response);
                } else {
                    fallBack(response == null ? null : response.error);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                fallBack(exception.getMessage());
            }
        });
    }

    private void fallBack(String error) {
        if (view.getActivity() instanceof AbsLoginBaseActivity) {
            ((AbsLoginBaseActivity) view.getActivity()).dismissLoading();
        }
        view.onError(TextUtils.isEmpty(error) ? context.getString(R.string.login_unify_onekey_get_token_error) : error);
        switchState(LoginState.STATE_INPUT_PHONE);
    }
}
