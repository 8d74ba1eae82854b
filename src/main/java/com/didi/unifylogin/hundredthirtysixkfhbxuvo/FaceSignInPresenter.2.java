package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.store.SessionStore;
import com.didi.unifylogin.utils.BaseSignInResponse;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.view.contract.ProgressView;

/**
 * Signs in with a face token plus the verification code, reusing the code-sending behaviour of its
 * parent presenter.
 */
public class FaceSignInPresenter extends CodeSendPresenter {
    public FaceSignInPresenter(ProgressView view, Context context) {
        super(view, context);
    }


    @Override
    public void clearInput() {
        view.setErrorMessage(null);
        model.setStatus(view.getStatusText());

        SignInByFaceParam param = new SignInByFaceParam(context, getSceneCode())
                .setFaceToken(model.getFaceToken())
                .setCountryCode(model.getCountryCode())
                .setCode(model.getCode());
        view.setErrorMessage(null);
        if (LoginApi.isEncrypted()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, model.getPhone()));
        } else {
            param.setPhone(model.getPhone());
        }
        LoginModel.getInstance(context)
                .request(param, new BaseSignInResponse.BaseSignInCallback<SignInByFaceResponse>(view) {
                    @Override
                    protected boolean onResponse(SignInByFaceResponse response) {
                        if (response.errno != 0) {
                            FaceSignInPresenter.this.view.showRetry();
                            return false;
                        }
                        // Persisting the session through SessionStore happens only on the success
                        // path.
                        SessionStore.getInstance().save(response.getSession());
                        FaceSignInPresenter.this.onSignInSuccess(response);
                        return true;
                    }
                });
    }


}
