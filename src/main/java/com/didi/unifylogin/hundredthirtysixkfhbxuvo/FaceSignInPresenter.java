/*
 * Runs face-based sign-in along three linked paths. signIn sends the stored token and the
 * messenger's name, encrypted when LoginApi enables it, and branches on errno. An errno of 0 saves
 * the uid and finishes login, 41030 goes to completeSignIn, and 41000 switches to STATE_CODE.
 * clearInput sends the face token, country code, phone and the code typed into the view.
 * completeSignIn logs in through LoginManager with the returned access token and session, then
 * calls signIn again.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.presenter.contract.FaceSignInContract;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.listener.LoginManager;
import com.didi.unifylogin.listener.pojo.LoginInfo;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.AccountView;

/**
 * 人脸登录 Presenter
 *
 */
public class FaceSignInPresenter extends BasePresenter<AccountView> implements FaceSignInContract {

    public FaceSignInPresenter(AccountView view, Context context) {
        super(view, context);
    }

    @Override
    public void signIn() {
        final SignInByFaceParam request = new SignInByFaceParam(context, getSceneCode()).setToken(LoginStore.getInstance().getToken());
        if (LoginApi.isEncryptEnabled()) {
            request.setEncryptedName(CryptoUtils.encrypt(context, messenger.getName()));
        } else {
            request.setName(messenger.getName());
        }
        // Clears any error left by an earlier attempt before the new request goes out.
        view.setError(null);
        LoginModel.getInstance(context).request(request, new BaseResponseCallback<SignInByFaceResponse>(view) {
            @Override
            protected boolean handleResponse(SignInByFaceResponse response) {
                switch (response.errno) {
                    case 0:
                        // The uid is stored before onLoginSuccess, so it is set by the time the
                        // success handling runs.
                        LoginStore.getInstance().setUid(String.valueOf(response.uid));
                        onLoginSuccess(response);
                        return true;

                    case 41030:
                        completeSignIn(response);
                        return true;

                    case 41000:
                        setState(LoginState.STATE_CODE);
                        return true;
                }
                // Reached only for errno values other than 0, 41030 and 41000; returning false
                // leaves the response to the callback's default handling.
                new EventTracker("tone_p_x_login_face_failtoast").send();
                return false;
            }
        });
    }

    /** Signs in with the face token plus the verification code. */
    public void clearInput() {
        view.setError(null);
        // The code goes into the messenger first, and the request below reads it back through
        // getCode.
        messenger.setCode(view.getStatusText());

        SignInByFaceParam param = new SignInByFaceParam(context, getSceneCode())
                .setFaceToken(messenger.getFaceToken())
                .setCountryCode(messenger.getCountryCode())
                .setCode(messenger.getCode());
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setPhone(messenger.getPhone());
        }
        LoginModel.getInstance(context).request(param, new BaseResponseCallback<SignInByFaceResponse>(view) {
            @Override
            protected boolean handleResponse(SignInByFaceResponse response) {
                // Any non-zero errno offers a retry on the view and returns false; only errno 0
                // saves the ticket and completes login.
                if (response.errno != 0) {
                    FaceSignInPresenter.this.view.showRetry();
                    return false;
                }
                LoginStore.getInstance().save(response.ticket);
                onLoginSuccess(response);
                return true;
            }
        });
    }

    private void completeSignIn(final SignInByFaceResponse response) {
        // The session id is kept on the messenger as well as being passed in the LoginInfo.
        messenger.setSessionId(response.sessionId);
        LoginInfo login = new LoginInfo();
        login.setAccessToken(response.accessToken);
        login.setSessionId(response.sessionId);
        login.setNeedFace(false);
        LoginManager.getInstance().login(login, new LoginListeners.ResultCallback() {
            @Override
            public void onResult(int accountCode) {
                // Only result codes 0 to 9 trigger a fresh signIn. For example, 3 signs in again,
                // while -1 or 10 only send the tracking event.
                if (accountCode < 0 || accountCode >= 10) {
                    new EventTracker("tone_p_x_login_face_failtoast").send();
                } else {
                    signIn();
                }
            }
        });
    }
}
