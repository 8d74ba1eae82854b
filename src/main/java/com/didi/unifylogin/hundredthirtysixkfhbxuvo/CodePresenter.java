package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.menu.MenuItem;
import com.didi.unifylogin.view.contract.CodeInputView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.List;

/**
 * Base of the presenters of the verify-code page: asks the server to send a code to the flow's
 * number, keeps what the code step knows (the number, the code typed, how else a code can come),
 * and submits the typed code through clearInput().
 */
public abstract class CodePresenter extends BasePresenter<CodeInputView> {

    /** What the code step knows: the flow's messenger, so that the steps after it see the code typed. */
    protected final FragmentMessenger state;
    protected List<MenuItem> menuItems;

    public CodePresenter(CodeInputView view, Context context) {
        super(view, context);
        state = messenger != null ? messenger : new FragmentMessenger();
        state.setPhone(LoginModel.getInstance(context).getPhone());
    }

    /** Submits the code typed in. */
    public abstract void clearInput();

    public abstract List<MenuItem> getAccounts();

    /** Asks the server to send a verify code to the number (by SMS). */
    public void sendCode() {
        CodeMtParam param = new CodeMtParam(context, getSceneCode()).setPhone(state.getPhone()).setCodeType(0);
        LoginModel.getInstance(context).request(param, new RpcService.Callback<CodeMtResponse>() {
            @Override
            public void onSuccess(CodeMtResponse response) {
                if (response == null || response.errno != 0) {
                    if (response == null || TextUtils.isEmpty(response.error)) {
                        view.showError(R.string.login_unify_net_error);
                    } else {
                        view.showError(response.error);
                    }
                    return;
                }
                state.setVoiceSupport(response.voiceSupport);
            }

            @Override
            public void onFailure(IOException exception) {
                view.showError(R.string.login_unify_net_error);
            }
        });
    }

    protected void onSignInSuccess(BaseLoginSuccessResponse response) {
        onLoginSuccess(response);
    }
}
