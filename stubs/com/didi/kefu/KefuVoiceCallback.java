// Stand-in for the customer-service kit's voice message callback (outside kit, not served): hears a
// recorded voice message kept on the device, uploaded, or failed.
package com.didi.kefu;

import org.json.JSONObject;

public interface KefuVoiceCallback {
    void onUploadFinish(JSONObject result);

    void onLocalFinish(JSONObject result);

    void onError(String error);
}
