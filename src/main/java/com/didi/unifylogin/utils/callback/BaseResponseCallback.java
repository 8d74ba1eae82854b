/*
 * Adapts an RPC callback to typed login responses. onSuccess casts the raw response to T, and
 * onResponse optionally hides the view's loading state, shows the network error for a null
 * response, and otherwise lets the subclass's handleResponse decide. A false return shows the
 * response's error text, or the default network message when that text is empty. onFailure always
 * hides loading and shows the network error.
 */
package com.didi.unifylogin.utils.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class BaseResponseCallback<T extends BaseResponse> implements RpcService.Callback {
    private Context context;
    private LoginBaseView view;

    private boolean autoHideLoading = true;

    @Override
    public void onSuccess(Object response) {
        // The cast is checked only against BaseResponse, so the RPC must deliver the response type
        // the subclass expects.
        onResponse((T) response);
    }

    public BaseResponseCallback(LoginBaseView view) {
        init(view, true);
    }

    public BaseResponseCallback(LoginBaseView view, boolean autoHideLoading) {
        init(view, autoHideLoading);
    }

    /**
     * Prefers the host activity's application context so no activity is held, and falls back to
     * LoginStore's context when the view has no host activity; view must not be null.
     */
    public void init(LoginBaseView view, boolean autoHideLoading) {
        this.view = view;
        this.autoHideLoading = autoHideLoading;
        AbsLoginBaseActivity activity = view.getHostActivity();
        if (activity != null) {
            this.context = activity.getApplicationContext();
        } else {
            this.context = LoginStore.getContext();
        }
    }

    public void onResponse(T response) {
        if (autoHideLoading) {
            view.hideLoading();
        }

        if (response == null) {
            Log.i("onSuccess", "null");
            view.showError(R.string.login_unify_net_error);
            return;
        }

        if (!handleResponse(response)) {
            Log.i("onSuccess", "!handleResponse(response)");
            view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
        }
    }

    protected abstract boolean handleResponse(T response);

    @Override
    public void onFailure(IOException e) {
        // Unlike onResponse, loading is hidden here even when autoHideLoading is false.
        view.hideLoading();
        Log.i("onFailure", e.toString());
        view.showError(R.string.login_unify_net_error);
    }
}
