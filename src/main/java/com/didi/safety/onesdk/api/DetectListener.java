package com.didi.safety.onesdk.api;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/** A detect process's page: the camera is ready or failed, and each detected frame. */
public interface DetectListener {
    void onReady();

    void onFail(String errCode);

    void onError(Throwable e);

    void onFrame(byte[] yuv, DetectResultBean result);
}
