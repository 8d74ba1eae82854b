package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.server.SignApi;
import com.didi.payment.sign.sdk.server.SignApiImpl;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/** A sign channel's requests to the pay server: the sign, then the query of its status. */
public class SignModel {
    private final Context context;
    private final SignApi api;
    private int channelId;

    public SignModel(Context context) {
        this.context = context;
        api = new SignApiImpl(context);
    }

    /** Asks for a sign; a refusal comes back as 1 (signed before), -4 (refused) or -2, no network as -5. */
    public void requestSign(int channelId, int bindType, String signChannelAppid, String callBackParams,
            String returnUrl, final SignCallback callback) {
        this.channelId = channelId;
        api.sign(channelId, bindType, signChannelAppid, returnUrl, callBackParams, new RpcService.Callback<SignResult>() {
            @Override
            public void onSuccess(SignResult result) {
                if (result.errNo == 0) {
                    callback.onSuccess(result);
                } else if (result.errNo == 10608) {
                    callback.onFailure(1, context.getString(R.string.paymethod_dialog_has_signed));
                } else {
                    callback.onFailure(result.errNo == 101 ? -4 : -2, result.errMsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(-5, context.getString(R.string.paymethod_toast_network_failed));
            }
        });
    }

    /** Asks once how the last sign ended: status 1 or 4 signed (its text to show as the answer's message), else not. */
    public void querySign(final SignCallback callback) {
        api.pollStatus(channelId, 1, 0, new RpcService.Callback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus status) {
                if (status.errNo == 0 && (status.status == 1 || status.status == 4)) {
                    SignResult signed = new SignResult();
                    signed.errMsg = status.hintMsg;
                    callback.onSuccess(signed);
                } else if (status.errNo == 101) {
                    callback.onFailure(-4, status.errMsg);
                } else {
                    callback.onFailure(-3, context.getString(R.string.paymethod_dialog_sign_failed));
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(-5, context.getString(R.string.paymethod_toast_network_failed));
            }
        });
    }

    public interface SignCallback {
        void onSuccess(SignResult signResult);

        void onFailure(int code, String errMsg);
    }
}
