package com.veltefen.idocr.e;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.veltefen.idocr.sdk.listener.InitCallback;

/**
 * Shared base of the reader's parts: keeps the init and read callbacks and hands the read
 * events (start, success, failure) on to them.
 */
public class ReaderBase extends CardReaderCallbacks {

    public Object initResult;
    public InitCallback initCallback;
    public ReadResultCallback readCallback;

    /**
     * Keeps the client id, keys and server of the reader; an empty client id or server is
     * reported as -13001 and leaves the reader unusable.
     */
    public void initSdk(String appId, String deviceSn, String seed, String key, String server,
                        InitCallback callback) {
        initCallback = callback;
        SdkConfig.partnerId = appId;
        SdkConfig.publicKey = seed;
        SdkConfig.secretKey = key;
        SdkConfig.hostName = server;
        SdkConfig.workDir = null;
        SdkConfig.released = false;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(server)) {
            SdkConfig.statusCode = -13001;
            notifyInitError(-13001);
            return;
        }
        SdkConfig.statusCode = 0;
        if (!TextUtils.isEmpty(deviceSn)) {
            SdkConfig.certPath = deviceSn;
        }
        initResult = this;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void notifyInitError(int code) {
        if (initCallback != null) {
            initCallback.onFailed(code);
        }
    }

    public void setReadCallback(ReadResultCallback callback) {
        readCallback = callback;
    }

    public void startRead() {
        SdkConfig.lastReadTime = System.currentTimeMillis();
        ReadResultCallback typed = SdkConfig.resultCallback;
        if (typed != null) {
            typed.onStart();
        }
        if (readCallback != null && readCallback != typed) {
            readCallback.onStart();
        }
    }

    public void handleApdu() {
        SdkConfig.readStep++;
    }

    public void handleSuccess(VeltefenResult result) {
        SdkConfig.finished = true;
        ReadResultCallback typed = SdkConfig.resultCallback;
        if (typed != null) {
            typed.onSuccess(result);
        }
        if (readCallback != null && readCallback != typed) {
            readCallback.onSuccess(result);
        }
    }

    public void handleSignSuccess(String reqId, String id) {
        SdkConfig.reqId = reqId;
        DeviceIdHolder.setDeviceId(id);
    }

    public void onReadFailure(int code) {
        SdkConfig.finished = true;
        ReadResultCallback typed = SdkConfig.resultCallback;
        if (typed != null) {
            typed.onFailed(code);
        }
        if (readCallback != null && readCallback != typed) {
            readCallback.onFailed(code);
        }
    }
}
