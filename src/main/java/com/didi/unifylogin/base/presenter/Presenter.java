/*
 * Contract for login presenters covering scene access, state dispatch and advancing, login-success
 * handling and teardown. BasePresenter implements it, and retryState there re-runs state selection
 * with a null current state.
 */
package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

public interface Presenter {

    // request scene
    LoginScene getScene();

    int getSceneCode();

    void setScene(LoginScene scene);

    void dispatchState(LoginState state);

    void retryState();

    /**
     * A null current state is passed on as is to find the state to show.
     */
    void handleLoginState(LoginState currentState);

    void onLoginSuccess(BaseLoginSuccessResponse loginSuccessResponse);

    void onDestroy();
}
