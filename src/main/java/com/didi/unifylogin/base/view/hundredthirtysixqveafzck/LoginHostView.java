/*
 * Contract for the view that hosts login pages, which pages call to show another fragment or
 * change LoginState with a FragmentMessenger payload, toggle loading and cancelability, and query
 * the scene, state and completion.
 */
package com.didi.unifylogin.base.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

public interface LoginHostView extends Validatable {

    LoginScene getLoginScene();

    void hideKeyboard();

    void setCancelable(boolean cancelable);

    boolean isCancelable();

    void showFragment(int fragmentId, FragmentMessenger payload);

    void changeState(LoginState state, LoginState outState, FragmentMessenger payload);

    void setLoading(boolean loading);

    boolean isDone();

    LoginState getLoginState();
}
