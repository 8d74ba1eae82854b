/*
 * Adapts an RPC callback to a typed PayServiceCallback. A response with errno 0 has its data
 * turned into JSON text and parsed into clazz, and the result goes to onSuccess. A non-zero errno
 * reaches onFail with the server's errno and errmsg. Transport failures, a null parse result and
 * any exception while handling become an Error with code -1 and the localized network-failure
 * message.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T> implements RpcService.Callback {

    private static final String TAG = "HttpCallback";
    private final Context context;
    private final PayServiceCallback<T> callback;
    private final Class<T> clazz;
    private String tag = "";

    public HttpCallback(Context context, Class<T> clazz, PayServiceCallback<T> callback) {
        this.clazz = clazz;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The RPC layer hands the response over as Object, and it is treated as a BaseResponse.
        BaseResponse baseResponse = (BaseResponse)response;
        handleResponse(baseResponse);
    }

    public void handleResponse(BaseResponse response) {
        // Set just before onSuccess, so an exception thrown from the caller's own onSuccess is not
        // followed by an onFail for the same response.
        boolean delivered = false;
        try {
            if (response.errno == 0) {
                String jsonString = null;
                JsonElement data = response.data;
                if (data != null) {
                    jsonString = data.toString();
                } else {
                    // Missing data becomes an empty JSON object, so the parser gets text instead
                    // of null.
                    jsonString = "{}";
                }
                LogUtil.d(TAG, "success [" + tag + "] : " + jsonString);
                if (null != callback) {
                    T t = (T) JsonUtil.objectFromJson(jsonString, clazz);
                    if (null != t) {
                        delivered = true;
                        callback.onSuccess(t);
                    } else {
                        // A null parse result is reported as a network failure with code -1, not
                        // as a server error.
                        callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + tag + "] : " + response.errno + " - " + response.errmsg);
                if (null != callback) {
                    // Server-side errors pass errno and errmsg through unchanged, so the caller
                    // sees the server's own code.
                    callback.onFail(new Error(response.errno, response.errmsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback && !delivered) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + tag + "] : " + e.getMessage());
        if (null != callback) {
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }
}
