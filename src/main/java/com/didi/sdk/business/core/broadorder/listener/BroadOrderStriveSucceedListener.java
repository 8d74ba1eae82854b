/*
 * Handles the strive-succeeded push by parsing the JSON with BroadOrderStriveResult.parseSucceed;
 * a non-null result is logged and posted to the order holder through postStriveSucceed.
 */
package com.didi.sdk.business.core.broadorder.listener;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.push.didi.listener.broadorder.StriveSucceedPushListener;

import org.json.JSONObject;

public class BroadOrderStriveSucceedListener extends StriveSucceedPushListener {
    @Override
    public void onPushReceived(JSONObject jsonObject) {
        if (jsonObject != null) {
            BroadOrderStriveResult broadOrderStriveResult = BroadOrderStriveResult.parseSucceed(jsonObject);
            // Unlike the strive-failed listener, this one records neither a success nor a null
            // parse in the record store.
            if (broadOrderStriveResult != null) {
                Logger.getInstance().log("broadOrder strive succeed Received -> " + broadOrderStriveResult.toString());
                BroadOrderManager.getInstance().getOrderHolder().postStriveSucceed(broadOrderStriveResult);
            }
        }
    }
}
