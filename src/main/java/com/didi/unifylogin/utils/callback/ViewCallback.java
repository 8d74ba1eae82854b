package com.didi.unifylogin.utils.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * An answer of the server for a page: onResponse handles what it knows and returns true; what it
 * leaves ends the page's flow when the server took the request (errno 0), else shows the server's error.
 */
public abstract class ViewCallback<T extends BaseResponse> implements RpcService.Callback<T> {
    private final LoginBaseView view;

    public ViewCallback(LoginBaseView view) {
        this.view = view;
    }

    /** Returns true once the answer is handled. */
    protected abstract boolean onResponse(T response);

    @Override
    public void onSuccess(T response) {
        if (response == null) {
            view.hideLoading();
            view.showError(R.string.login_unify_net_error);
        } else if (!onResponse(response)) {
            view.hideLoading();
            if (response.errno == 0) {
                view.onFlowFinish(Activity.RESULT_OK);
            } else if (TextUtils.isEmpty(response.error)) {
                view.showError(R.string.login_unify_net_error);
            } else {
                view.showError(response.error);
            }
        }
    }

    @Override
    public void onFailure(IOException exception) {
        view.hideLoading();
        view.showError(R.string.login_unify_net_error);
    }
}
