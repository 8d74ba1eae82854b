package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.view.ability.CellView;

import java.io.IOException;

/**
 * 修改手机号的Presenter.
 */
public class ModifyCellPresenter extends CellPresenter {

    /**
     * Adds no state of its own; the view and context are held by CellPresenter and reached through
     * the inherited fields.
     */
    public ModifyCellPresenter(CellView view, Context context) {
        super(view, context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart() so this hint replaces any hint the parent sets; the first
        // code asked for is the one sent to the old cell.
        view.setHint(
                context.getString(R.string.login_unify_input_old_cell_code));
    }

    @Override
    public void submit() {
        // Clears the subtitle before the request so a message from an earlier attempt is not shown
        // beside the new result.
        view.setSubtitle(null);
        inputModel.setErrorMessage(view.getMessage());
        SetCellParam param = new SetCellParam(context, getSceneCode())
                .setCountryCode(inputModel.getCountryCode())
                .setCellNumber(inputModel.getCellNumber())
                .setToken(inputModel.getToken())
                .setPassword(inputModel.getPassword())
                .setScene(inputModel.getScene())
                .setDeviceInfo(LoginStore.getInstance().getDeviceInfo());
        // The new flow sends both codes encrypted through the newCode fields, and the old flow
        // sends them in plain form through oldCode and newCellCode. The same inputs go out under
        // different field names, so the backend must be on the matching flow.
        if (LoginApi.useNewFlow()) {
            param.setNewCode(CryptoUtils.encrypt(context, inputModel.getOldCode()));
            param.setEncryptedNewCellCode(CryptoUtils.encrypt(context, inputModel.getNewCellCode()));
        } else {
            param.setOldCode(inputModel.getOldCode());
            param.setNewCellCode(inputModel.getNewCellCode());
        }
        param.setVerifyId();
        // 使用 context
        param.setContext(context);
        LoginModel.getInstance(context).setCell(param,
                new com.didichuxing.foundation.rpc.hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<SetCellResponse>() {
            @Override
            public void onSuccess(SetCellResponse setCellResponse) {
                ((CellView) view).hideLoading();
                // A null response is shown as a network error and stops here, so the errno check
                // below never reads a null.
                if (setCellResponse == null) {
                    ((CellView) view).setStatusText(context.getResources().getString(
                            R.string.login_unify_net_error));
                    return;
                }
                // Only errno 0 counts as success; any other value shows the server message, or the
                // network error text when that message is empty, and stops the animation.
                if (setCellResponse.errno == 0) {
                    ((CellView) view).setMax(-1);
                } else {
                    ((CellView) view).setStatusText(!TextUtils.isEmpty(setCellResponse.error) ? setCellResponse.error :
                            context.getResources().getString(
                                    R.string.login_unify_net_error));
                    ((CellView) view).stopAnimation();
                }
            }

            @Override
            public void onFailure(IOException e) {
                ((CellView) view).hideLoading();
                ((CellView) view).setStatusText(context.getResources().getString(
                        R.string.login_unify_net_error));
            }
        });
    }

}
