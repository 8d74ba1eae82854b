/*
 * A single-method callback that receives one frame's RGB bytes together with its detection result.
 */
package com.didi.safety.onesdk.callback;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectResultCallback {
        void onResult(byte[] rgbData, DetectResultBean resultBean);
}
