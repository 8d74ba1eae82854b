package com.didi.safety.onesdk.listener;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * A frame and its detection result (none when the frame is handed on for detecting directly).
 */
public interface ResultListener {
    void onResult(byte[] frame, DetectResultBean result);
}
