/*
 * Handles a new-order push by parsing the JSON into a BroadOrder. On success it counts the receipt
 * in the manager's record store, traces the order ID, key and the mIsSerial, mIsZhipaiOrder and
 * mPullType values, logs the order and passes it to BroadOrderManager.onNewOrder. When the parse
 * gives null it counts a parse failure instead.
 */
package com.didi.sdk.business.core.broadorder.listener;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.BroadOrderRecordStore;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.trace.BroadOrderTrace;
import com.didi.sdk.foundation.push.didi.listener.broadorder.BroadOrderPushListener;

import org.json.JSONObject;

public class BroadOrderReceivedListener extends BroadOrderPushListener {

    @Override
    public void onPushReceived(JSONObject jsonObject) {
        if (jsonObject != null) {
            BroadOrder broadOrder = BroadOrder.parse(jsonObject);
            // Fetched before the null check because both branches record into it.
            BroadOrderRecordStore store = BroadOrderManager.getInstance().getRecordStore();
            if (broadOrder != null) {
                store.recordOrderReceived();
                BroadOrderTrace.trackOrderReceived(broadOrder.getOrderId(), broadOrder.getOrderKey(),
                        broadOrder.mIsSerial, broadOrder.mIsZhipaiOrder, broadOrder.mPullType);
                Logger.getInstance().log("broadOrder Received: " + broadOrder.toString());
                BroadOrderManager.getInstance().onNewOrder(broadOrder);
            } else {
                store.recordParseFailure();
            }

        }
    }
}
