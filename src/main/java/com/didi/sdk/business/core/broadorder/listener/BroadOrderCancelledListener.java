/*
 * Handles the order-cancelled push: a non-null JSON payload is parsed into a
 * BroadOrderResultCancelled, and a successful parse is logged and passed to the manager's order
 * holder through postOrderCanceledFromPush.
 */
package com.didi.sdk.business.core.broadorder.listener;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.foundation.push.didi.listener.broadorder.BroadOrderCancelledPushListener;

import org.json.JSONObject;

public class BroadOrderCancelledListener extends BroadOrderCancelledPushListener {
    @Override
    public void onPushReceived(JSONObject jsonObject) {
        if (jsonObject != null) {
            BroadOrderResultCancelled broadOrderResultCancelled = BroadOrderResultCancelled.parse(jsonObject);
            // A payload that parses to null is dropped silently, with no log and no record-store
            // count.
            if (broadOrderResultCancelled != null) {
                Logger.getInstance().log("broadOrder cancelled Received -> " + broadOrderResultCancelled.toString());
                BroadOrderManager.getInstance().getOrderHolder().postOrderCanceledFromPush(broadOrderResultCancelled);
            }
        }
    }
}
