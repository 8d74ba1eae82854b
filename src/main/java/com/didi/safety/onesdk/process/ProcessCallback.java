package com.didi.safety.onesdk.process;

import com.didi.safety.onesdk.ResultCode;

/**
 * Told the outcome of one processed frame or file.
 */
public interface ProcessCallback {
    void onResult(ResultCode result);
}
