package com.didi.unifylogin.presenter;

import android.content.Context;

import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.view.ViewContracts;

import java.util.HashMap;
import java.util.Map;

/**
 * The certification page's presenter outside the forget-password scene: the signed-in account's holder
 * gives their name and ID number, which the server takes to certify the account; the flow then goes on
 * to the server's next step.
 */
public class DefaultCertificationPresenter extends BasePresenter<ViewContracts.CertificationView>
        implements PresenterContracts.CertificationPresenter {

    public DefaultCertificationPresenter(ViewContracts.CertificationView view, Context context) {
        super(view, context);
    }

    @Override
    public void onNextClick() {
        view.setError(null);
        view.showLoading(null);
        messenger.setName(view.getHint()).setCertNumber(view.getMessage());
        Map<String, String> params = new HashMap<>();
        params.put("scene", String.valueOf(getSceneCode()));
        params.put("token", LoginStore.getInstance().getToken());
        params.put("name", messenger.getName());
        params.put("last_name", view.getLastName());
        params.put("cert_type", String.valueOf(messenger.getCertType()));
        params.put("cert_number", messenger.getCertNumber());
        LoginModel.getInstance(context).certify(params, new BaseResponseCallback<BaseResponse>(view) {
            @Override
            protected boolean handleResponse(BaseResponse response) {
                if (response.errno == 0) {
                    handleLoginState(LoginState.STATE_CERTIFICATION);
                    return true;
                }
                return false;
            }
        });
    }
}
