/*
 * Handles the strive-failed push: the JSON is parsed with BroadOrderStriveResult.parseFailed. A
 * non-null result is counted as a strive failure in the record store, logged and posted to the
 * order holder through postStriveFailed, and a null result is counted as a parse failure.
 */
package com.didi.sdk.business.core.broadorder.listener;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.BroadOrderRecordStore;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.push.didi.listener.broadorder.StriveFailedPushListener;

import org.json.JSONObject;

public class BroadOrderStriveFailedListener extends StriveFailedPushListener {
    @Override
    public void onPushReceived(JSONObject jsonObject) {
        if (jsonObject != null) {
            BroadOrderStriveResult broadOrderStriveResult = BroadOrderStriveResult.parseFailed(jsonObject);
            // Looked up before the null check because both the success branch and the
            // parse-failure branch update it.
            BroadOrderRecordStore store = BroadOrderManager.getInstance().getRecordStore();
            if (broadOrderStriveResult != null) {
                store.recordStriveFailed();
                Logger.getInstance().log("broadOrder strive failed Received -> " + broadOrderStriveResult.toString());
                BroadOrderManager.getInstance().getOrderHolder().postStriveFailed(broadOrderStriveResult);
            } else {
                store.recordParseFailure();
            }
        }
    }
}
