package com.didichuxing.dfbasesdk.http;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.io.Serializable;

/**
 * A gateway call's callback: a served answer goes to onSuccess with its result, code and message;
 * a gateway or service refusal, an empty answer or a network failure (code -1) goes to onFailed,
 * which callers may also take under the name onFailure(code, message).
 */
public abstract class AbsRpcCallback<T extends NewBaseResult<? extends Serializable>, R extends Serializable>
        implements RpcService.Callback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T value) {
        if (value == null) {
            onFailed(-1, "empty answer");
        } else if (value.apiCode != NewBaseResult.API_SUCCESS) {
            onFailed(value.apiCode, value.apiMsg);
        } else if (value.data == null) {
            onFailed(-1, "empty answer");
        } else if (value.data.code != NewBaseResult.SUCCESS) {
            onFailed(value.data.code, value.data.message);
        } else {
            onSuccess((R) value.data.result, value.data.code, value.data.message);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        onFailed(-1, exception == null ? null : exception.getMessage());
    }

    protected void onFailed(int code, String msg) {
        onFailure(code, msg);
    }

    protected void onFailure(int code, String msg) {
    }

    protected abstract void onSuccess(R result, int code, String msg);
}
