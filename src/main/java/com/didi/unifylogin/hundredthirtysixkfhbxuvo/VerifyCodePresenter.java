/*
 * Checks a verification code for a VerifyCodeView and manages the code screen's hint, menu and
 * countdown through the shared messenger. clearInput triggers sendCode, which copies the view's
 * status text into the messenger as the code and posts it with the messenger's token. On errno 0
 * the returned access token is kept as messenger temp data and the view is set to state -1.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.menu.MenuItem;
import com.didi.unifylogin.view.ability.VerifyCodeView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VerifyCodePresenter extends CodeSendPresenter<VerifyCodeView> {

    public VerifyCodePresenter(VerifyCodeView view, Context context) {
        super(view, context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hint from LoginApi replaces the view's hint only when it is non-empty; otherwise the
        // view keeps its own.
        String tips = LoginApi.getInstance().getHint(context);
        if (!TextUtils.isEmpty(tips)) {
            view.setHint(tips);
        }
    }

    @Override
    public void clearInput() {
        // Clearing input here does not clear anything; it submits the current code.
        sendCode();
    }

    private void sendCode() {
        // The view's status text becomes the messenger's code before the request, so getCode
        // returns what was last sent.
        messenger.setCode(view.getStatusText());
        String code = messenger.getCode();
        String token = messenger.getToken();

        view.setError(null);

        VerifyCodeParam param = new VerifyCodeParam(context, getSceneCode()).setToken(token);
        // The code goes either encrypted or plain depending on the switch; the token is always
        // sent as is.
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedCode(CryptoUtils.encrypt(context, code));
        } else {
            param.setCode(code);
        }

        LoginModel.getInstance(context).request(param, new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((VerifyCodeResponse) o);
            }

            public void handleResponse(VerifyCodeResponse response) {
                // Loading is hidden first on every response, including a null one.
                view.hideLoading();

                if (response == null) {
                    view.showError(R.string.login_unify_net_error);
                    return;
                }
                // A non-zero errno shows the server's error, or the network-error string if it is
                // empty, and offers a retry.
                if (response.errno != 0) {
                    view.showError(TextUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                    view.showRetry();

                } else {
                    messenger.setTempData(response.access_token);
                    view.setState(-1);
                }
            }

            @Override
            public void onFailure(IOException failure) {
                // A transport failure shows the network error and prints the stack trace, but
                // offers no retry.
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
                failure.printStackTrace();
            }
        });
    }

    @Override
    public List<MenuItem> getAccounts() {
        // Built once on the first call; the voice item is added only if the messenger allowed
        // voice at that moment.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (messenger.canUseVoice()) {
                menuItems.add(new MenuItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return menuItems;
    }

    public String getCode() {
        return messenger.getCode();
    }

    /**
     * The countdown lives in the messenger, so it is shared with anything else that reads the
     * messenger.
     */
    public int getCountdown() {
        return messenger.getCountdown();
    }

    public void setCountdown(int countdown) {
        messenger.setCountdown(countdown);
    }
}
