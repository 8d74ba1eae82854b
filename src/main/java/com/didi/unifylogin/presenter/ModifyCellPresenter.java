/*
 * Changes the account's phone number. onStart shows a hint asking for the code sent to the old
 * number. submit copies the entered code from the view's status text into the messenger. It then
 * builds a SetCellParam from the stored country id, phone, token and password, along with that
 * code and the messenger's verify code, and sends it through LoginModel. The callback hides
 * loading in every outcome. On errno 0 it sets progress to -1. A null response, a non-zero errno
 * or an IOException instead shows an error and stops the animation.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.view.ability.SetCellView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * 修改手机号的Presenter.
 */
public class ModifyCellPresenter extends BasePresenter<SetCellView> implements LoginContract.CellSubmit {

    public ModifyCellPresenter(SetCellView view, Context context) {
        super(view, context);
    }

    @Override
    public void onStart() {
        super.onStart();
        view.setHint(
                R.string.login_unify_input_old_cell_code);
    }

    @Override
    public void submit() {
        view.setSubtitle(null);
        // This must run before the param is built, because the code fields below read the value
        // back through messenger.getCode().
        messenger.setCode(view.getStatusText());
        // The country is set from getCountryId, not from a country code.
        SetCellParam param = new SetCellParam(context, getSceneCode())
                .setCountryCode(messenger.getCountryId())
                .setCellNumber(messenger.getPhone())
                .setToken(messenger.getToken())
                .setPassword(messenger.getPassword())
                .setScene(getSceneCode())
                .setDeviceInfo(LoginStore.getInstance().getDeviceInfo());
        // Both codes go into either the encrypted pair of fields or the plain pair, never a mix.
        // The old-cell code goes into the new-code or old-code field. The verify code goes into
        // the encrypted or plain new-cell-code field.
        if (LoginApi.isEncryptEnabled()) {
            param.setNewCode(CryptoUtils.encrypt(context, messenger.getCode()));
            param.setEncryptedNewCellCode(CryptoUtils.encrypt(context, messenger.getVerifyCode()));
        } else {
            param.setOldCode(messenger.getCode());
            param.setNewCellCode(messenger.getVerifyCode());
        }
        param.setVerifyId();
        // 使用 context
        param.setContext(context);
        LoginModel.getInstance(context).request(param,
                new RpcService.Callback<SetCellResponse>() {
            @Override
            public void onSuccess(SetCellResponse setCellResponse) {
                ((SetCellView) view).hideLoading();
                // A null response gets the same generic network error as a transport failure.
                if (setCellResponse == null) {
                    ((SetCellView) view).setError(context.getResources().getString(
                            R.string.login_unify_net_error));
                    ((SetCellView) view).stopAnimation();
                    return;
                }
                if (setCellResponse.errno == 0) {
                    ((SetCellView) view).setProgress(-1);
                } else {
                    ((SetCellView) view).setError(!TextUtils.isEmpty(setCellResponse.error) ? setCellResponse.error :
                            context.getResources().getString(
                                    R.string.login_unify_net_error));
                    ((SetCellView) view).stopAnimation();
                }
            }

            // An IOException gets the same handling as a null response: hide loading, show the
            // network error and stop the animation.
            @Override
            public void onFailure(IOException e) {
                ((SetCellView) view).hideLoading();
                ((SetCellView) view).setError(context.getResources().getString(
                        R.string.login_unify_net_error));
                ((SetCellView) view).stopAnimation();
            }
        });
    }

}
