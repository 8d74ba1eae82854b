/*
 * Fetches the signed-in account's email details and asks the server to send an activation email,
 * showing the results on a TimerView. Both requests are built the same way: a SimpleParam with the
 * scene code and the LoginStore token is sent through the LoginModel singleton, and the reply is
 * handled in a BaseResponseCallback subclass. getEmailInfo stores the returned email in messenger
 * so later steps can read it. It also stops the view's timer when the lookup fails or returns a
 * nonzero errno.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.TimerView;

import java.io.IOException;

public class EmailInfoPresenter extends BasePresenter<TimerView> implements Contract.EmailInfo {

    public EmailInfoPresenter(TimerView timerView, Context context) {
        super(timerView, context);
    }

    @Override
    public void getEmailInfo() {
        // Clears any earlier error before the new request so a stale message does not stay on
        // screen while this one runs.
        view.setError(null);
        final SimpleParam param = new SimpleParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());
        LoginModel.getInstance(context).getEmailInfo(param, new BaseResponseCallback<GetEmailInfoResponse>(view) {

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.cancelTimer();
            }

            @Override
            protected boolean handleResponse(final GetEmailInfoResponse response) {
                // A nonzero errno stops the timer and returns false to BaseResponseCallback, so
                // the email and status below are only used on errno 0.
                if (response.errno != 0) {
                    view.cancelTimer();
                    return false;
                }
                messenger.setEmail(response.email);
                view.showEmailStatus(response.emailStatus, response.activationTime);
                return true;
            }
        });
    }

    @Override
    public void onRpcStart() {
        view.setError(null);
        final SimpleParam param = new SimpleParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());
        // Unlike getEmailInfo, this callback leaves the timer running when the request fails; only
        // errno 0 tells the view the activation was sent.
        LoginModel.getInstance(context).sendActivation(param, new BaseResponseCallback<BaseResponse>(view) {
            @Override
            protected boolean handleResponse(final BaseResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                view.showActivationSent();
                return true;
            }
        });
    }
}
