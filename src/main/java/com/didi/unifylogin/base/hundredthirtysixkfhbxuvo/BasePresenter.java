/*
 * Base presenter for login pages: it holds the view and context and reads and writes the login
 * scene through the view's messenger. handleLoginState asks LoginActionManager for the state after
 * the given one and shows it through FragmentSwitcher, or ends the flow when no state is left.
 * onLoginSuccess saves the login info, then either ends the flow or fetches follow-up actions and
 * runs state selection again through retryState. The messenger is captured once in the
 * constructor, so the view must supply it by then.
 */
package com.didi.unifylogin.base.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.base.manager.FragmentSwitcher;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseView;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public class BasePresenter<V extends BaseView> implements Presenter {
    protected Context context;
    protected V view;

    /**
     * Simple name of the runtime subclass, not of BasePresenter.
     */
    protected String tag = this.getClass().getSimpleName();

    protected FragmentMessenger messenger;

    public BasePresenter(V view, Context context) {
        this.view = view;
        this.context = context;
        // Runs after view is assigned, because createMessenger reads view; a null view leaves
        // messenger null.
        messenger = createMessenger();
    }

    public FragmentMessenger createMessenger() {
        FragmentMessenger messenger = null;
        if(view != null) {
            messenger = view.getMessenger();
        }
        return messenger;
    }

    @Override
    public LoginScene getScene() {
        // With no messenger the scene falls back to SCENE_LOGIN.
        return messenger != null ? messenger.getScene() : LoginScene.SCENE_LOGIN;
    }

    @Override
    public int getSceneCode() {
        return getScene().getSceneNum();
    }

    @Override
    public void setScene(LoginScene scene) {
        // A null scene is ignored, and without a messenger the new scene is dropped.
        if (scene == null) {
            return;
        }
        if (messenger != null) {
            messenger.setScene(scene);
        }
    }

    @Override
    public void dispatchState(LoginState state) {
        // The button is disabled after every page switch; handleLoginState may enable it again
        // afterwards.
        FragmentSwitcher.transform(view.getPages(), state, view);
        view.setButtonEnabled(false);
    }

    /** Called when the page opens. */
    public void onStart() {
    }

    protected void setState(LoginState next) {
        dispatchState(next);
    }

    /** This page's step is done: the flow goes on to its next step. */
    public void goNext() {
        // The view's current page state is treated as the current step, so the following state is
        // shown.
        handleLoginState(view.getPages());
    }

    @Override
    public void retryState() {
        // A null current state asks LoginActionManager for a state with no predecessor.
        handleLoginState(null);
    }

    @Override
    public void handleLoginState(LoginState currentState) {
        LoginState state = LoginActionManager.nextState(currentState);
        if (state != null) {
            // Unlike getScene, this reads messenger directly, so a messenger is required here. In
            // the password-login scene a set-password step is shown as its pre-set-password
            // variant.
            if (messenger.getScene() == LoginScene.SCENE_PWD_LOGIN && LoginState.STATE_SET_PWD == state) {
                dispatchState(LoginState.STATE_PRE_SET_PWD);
            } else {
                dispatchState(state);
            }
            // The button stays disabled after a retry with no current state, except in the
            // forgot-password scene.
            if (currentState != null || messenger.getScene() == LoginScene.SCENE_FORGETPWD) {
                view.setButtonEnabled(true);
            }
        } else {
            // No next state means the flow is over; -1 is the code passed for every flow end in
            // this class.
            view.onFlowFinish(-1);
        }
    }

    @Override
    public void onLoginSuccess(BaseLoginSuccessResponse loginSuccessResponse) {
        // The current country changes only when the response's countryId matches a known rule.
        CountryListResponse.CountryRule rule = CountryManager.getInstance().getCountry(loginSuccessResponse.countryId);
        if (rule != null) {
            CountryManager.getInstance().setCurrentCountry(rule);
        }
        // Saved before fetching actions, so the token and uid read below come from this login.
        LoginStore.getInstance().saveLoginInfo(loginSuccessResponse, messenger);
        if (!view.shouldFetchActions()) {
            view.onFlowFinish(-1);
        } else {
            view.showLoading(null);
            LoginActionParam loginActionParam = new LoginActionParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());
            loginActionParam.setUid(LoginStore.getInstance().getUid());
            LoginModel.getInstance(context).fetchActions(loginActionParam, new RpcService.Callback<ActionResponse>() {
                        @Override
                        public void onSuccess(ActionResponse response) {
                            // Only errno 0 counts as success; the new actions replace the flow and
                            // state selection starts again.
                            if (response != null && response.errno == 0) {
                                LoginActionManager.setActions(response.actions);
                                retryState();
                            } else {
                                view.onFlowFinish(-1);
                            }
                        }

                        @Override
                        public void onFailure(IOException exception) {
                            // A network failure ends the flow with the same -1 code as other
                            // endings.
                            view.onFlowFinish(-1);
                            exception.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
    }
}
