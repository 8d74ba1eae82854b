package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.contract.ForgetByIdContract;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.TrackEvent;
import com.didi.unifylogin.utils.callback.ResponseCallback;
import com.didi.unifylogin.view.contract.IdCheckView;

/**
 * Presenter that checks identity details so the user can reset a forgotten password.
 */
public class ForgetByIdPresenter extends BasePresenter<IdCheckView> implements ForgetByIdContract {

    public ForgetByIdPresenter(IdCheckView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        // The ID number, code and message from the view are stored before the request. The
        // certificate fields sent below are read from userStore, not from the view.
        userStore.setIdNumber(view.getHint()).setCode(view.getCode()).setMessage(view.getMessage());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCountryCode(userStore.getCountryCode())
                .setPhone(userStore.getCode())
                .setName(userStore.getName())
                .setCertType(userStore.getCertType())
                .setCertNumber(userStore.getCertNumber());

        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, userStore.getPhone()));
        } else {
            param.setPhone(userStore.getPhone());
        }
        param.addCommonParams();
        param.addCommonParams(context);
        // sign() runs last, after all parameters are set, so anything added later is not covered
        // by the signature.
        param.sign();
        LoginModel.getInstance(context).send(param, new ResponseCallback<BaseLoginSuccessResponse>(view) {
            @Override
            protected boolean onResponse(BaseLoginSuccessResponse response) {
                // 41004 means the check passed. The success is tracked after the state change.
                if (response.errno == 41004) {
                    changeState(LoginState.STATE_SET_PWD);
                    new TrackEvent("tone_p_x_idcheck_success_sw").track();
                    return true;
                } else if (response.errno == 41010) {
                    view.showError(!TextUtils.isEmpty(response.error) ?
                            response.error : context.getResources().getString(R.string.login_unify_net_error));
                    new TrackEvent("tone_p_x_idcheck_fail_sw").track();
                    return true;
                }
                return false;
            }

        });
    }
}
