/*
 * Receives the presenter's backup-card results and text messages.
 */
package com.didichuxing.security.ocr.eid;

import com.didi.safety.onesdk.SdkResult;

public interface GuideListener {

    void onResult(SdkResult n);

    void onMessage(String msg);

}
