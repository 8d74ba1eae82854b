package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.UserSession;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.ViewCallback;
import com.didi.unifylogin.utils.phone.MaskUtils;
import com.didi.unifylogin.view.ability.SetCellView;

/**
 * Presenter for replacing the account phone number with the one held in the model, sending it with
 * its verification code.
 */
public class SetCellPresenter extends BasePresenter<SetCellView> implements LoginContract.CellSubmit {

    public SetCellPresenter(SetCellView view, Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        // The request goes out only when the model has a phone and it differs from the view's cell
        // once masked; an empty phone or an unchanged number falls through to the toast instead.
        if (!TextUtils.isEmpty(model.getPhone())
                && !model.getPhone().equals(MaskUtils.maskMiddle(view.getCell()))) {
            view.setError(null);
            getView().setSubtitle(MaskUtils.maskMiddle(view.getCell()));

            // The token set here is the session uid, not the session token the other presenters
            // send.
            SetCellParam param = new SetCellParam(context, getTag())
                    .setEncrypted(true)
                    .setToken(UserSession.getInstance().getUid());

            // Phone and code travel either both encrypted or both plain, depending on the global
            // switch; never a mix.
            if (LoginApi.isEncryptEnabled()) {
                param.setEncryptedCell(CryptoUtils.encrypt(context, model.getPhone()));
                param.setEncryptedCode(CryptoUtils.encrypt(context, model.getCode()));
            } else {
                param.setCell(model.getPhone());
                param.setCode(model.getCode());
            }
            // Signing happens after every field is set, so any parameter added later must be set
            // before this call.
            param.sign();
            param.setContext(context);
            LoginModel.getInstance(context).execute(param, new ViewCallback<SetCellResponse>(view) {
                @Override
                protected boolean onResponse(SetCellResponse response) {
                    view.hideLoading();

                    // These three codes are handled here and return true; any other errno returns
                    // false and is left to the base callback.
                    switch (response.errno) {
                        case 41018:
                            // The prompt is stashed before the state change so the next screen can
                            // read it.
                            model.setTempData(response.prompt);
                            changeState(LoginState.STATE_CONFIRM_SNATCH);
                            return true;
                        case 41019:
                            changeState(LoginState.STATE_NEW_CODE);
                            return true;
                        case 41023:
                            model.setTempData(response.prompt);
                            changeState(LoginState.STATE_SETCELL_ERROR);
                            return true;
                    }
                    return false;
                }
            });
        } else {
            view.showToast(R.string.login_unify_old_new_cell_consistent);
        }
    }
}
