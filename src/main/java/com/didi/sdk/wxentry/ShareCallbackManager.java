/*
 * Passes WeChat OpenSDK share responses from onResp to two optional receivers. A ResultCallback
 * gets only the error code, sorted into error, cancel or success, and a RespListener gets the
 * whole BaseResp. Both setters store appId, so whichever was called last decides what getAppId
 * returns.
 */
package com.didi.sdk.wxentry;

import com.didi.sdk.util.SingletonHolder;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class ShareCallbackManager {
    private String appId;
    private ResultCallback resultCallback = null;
    private RespListener respListener = null;

    public static ShareCallbackManager getInstance() {
        return SingletonHolder.getInstance(ShareCallbackManager.class);
    }

    private ShareCallbackManager() {
    }

    public void setResultCallback(String appId, ResultCallback resultCallback) {
        this.appId = appId;
        this.resultCallback = resultCallback;
    }

    public void setRespListener(String appId, RespListener respListener) {
        this.appId = appId;
        this.respListener = respListener;
    }

    public String getAppId() {
        return this.appId;
    }

    public void onResp(BaseResp resp) {
        if (this.resultCallback != null) {
            // -5, -4 and -3 go to onError, -2 goes to onCancel and 0 goes to onSuccess. Any other
            // code calls no ResultCallback method, though the RespListener still receives it.
            switch(resp.errCode) {
            case -5:
            case -4:
            case -3:
                this.resultCallback.onError(resp.errCode);
                break;
            case -2:
                this.resultCallback.onCancel(resp.errCode);
                break;
            case 0:
                this.resultCallback.onSuccess(resp.errCode);
            }
        }

        if (this.respListener != null) {
            this.respListener.onResp(resp);
        }

    }

    public interface RespListener {
        void onResp(BaseResp resp);
    }

    public interface ResultCallback {
        void onError(int errCode);

        void onSuccess(int errCode);

        void onCancel(int errCode);
    }
}
