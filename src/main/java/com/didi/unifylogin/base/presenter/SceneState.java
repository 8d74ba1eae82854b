package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.utils.LoginState;

/**
 * A page presenter that moves the flow to another step itself.
 */
public interface SceneState extends Presenter {

    void switchState(LoginState state);
}
