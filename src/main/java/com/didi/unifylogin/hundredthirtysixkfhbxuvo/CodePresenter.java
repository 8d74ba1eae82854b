package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.view.contract.CodeInputView;

/**
 * Base of the presenters of the verify-code page that sign in: the code pages' shared sender, the code
 * going to the number being signed in; keeps what the code step knows (the number, the code typed, how
 * else a code can come) and submits the typed code through clearInput().
 */
public abstract class CodePresenter extends CodeSendPresenter<CodeInputView> {

    /** What the code step knows: the flow's messenger, so that the steps after it see the code typed. */
    protected final FragmentMessenger state;

    public CodePresenter(CodeInputView view, Context context) {
        super(view, context);
        state = messenger != null ? messenger : new FragmentMessenger();
        state.setPhone(LoginModel.getInstance(context).getPhone());
    }

    protected void onSignInSuccess(BaseLoginSuccessResponse response) {
        onLoginSuccess(response);
    }
}
