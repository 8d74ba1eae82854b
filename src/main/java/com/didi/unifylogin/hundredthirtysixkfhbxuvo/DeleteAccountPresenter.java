/*
 * Sends an account deletion request built from the view's entered code, the messenger's token and
 * phone, and the value held in the Holder singleton. It then maps the RPC result back onto the
 * DeleteAccountView. clearInput is the only entry point and uses the view, context and messenger
 * fields supplied by AccountPresenter. Each callback path hides the loading indicator before it
 * shows an error or sets the result.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.app.Activity;
import android.content.Context;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.StringUtil;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.store.Holder;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.view.contract.DeleteAccountView;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import java.io.IOException;

public class DeleteAccountPresenter extends AccountPresenter<DeleteAccountView> {

    public DeleteAccountPresenter(DeleteAccountView view, Context context) {
        super(view, context);
    }

    @Override
    public void clearInput() {
        // Clears any error left from an earlier attempt before the new request starts.
        view.setError(null);
        DeleteAccountParam param = new DeleteAccountParam(context, getSceneCode())
                .setCode(view.getStatusText())
                .setToken(messenger.getToken())
                .setRecord(Holder.getInstance().getValue());

        // The phone goes out in exactly one form: encrypted through CryptoUtils when LoginApi
        // enables encryption, otherwise as plain text.
        if (LoginApi.isEncryptEnabled()) {
           param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setPhone(messenger.getPhone());
        }
        // The param is prepared and bound to the context before LoginModel sends it.
        param.prepare();
        param.attachContext(context);

        LoginModel.getInstance(context).request(param, new RpcCallback<DeleteAccountResponse>() {
            @Override
            public void onSuccess(DeleteAccountResponse deleteAccountResponse) {
                handleResponse(deleteAccountResponse);
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            private void handleResponse(DeleteAccountResponse deleteAccountResponse) {
                view.hideLoading();
                // A null response is reported the same way as a transport failure.
                if (deleteAccountResponse == null) {
                    view.showError(R.string.login_unify_net_error);
                    return;
                }
                // A nonzero errno shows the server's message, or the generic network error when
                // that message is empty, and resets the input so the code can be entered again.
                // Only errno 0 reports RESULT_OK.
                if (deleteAccountResponse.errno != 0) {
                    view.showError(StringUtil.isEmpty(deleteAccountResponse.error) ? context.getString(R.string.login_unify_net_error) : deleteAccountResponse.error);
                    view.resetInput();
                    return;
                } else {
                    view.setResult(Activity.RESULT_OK);
                    return;
                }

            }
        });

    }
}
