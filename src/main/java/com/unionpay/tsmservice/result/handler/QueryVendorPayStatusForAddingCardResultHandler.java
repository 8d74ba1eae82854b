/*
 * Handles the reply to a vendor pay status query for adding a card: convert parses the JSON string
 * under "result" into a QueryVendorPayStatusForAddingCardResult and stores that object under the
 * same key.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.QueryVendorPayStatusForAddingCardResult;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryVendorPayStatusForAddingCardResultHandler extends ResultHandler {

    public QueryVendorPayStatusForAddingCardResultHandler(int methodID,
            com.unionpay.tsmservice.ITsmCallback callback) {
        super(methodID, callback);
    }

    @Override
    protected Bundle convert(Bundle data) throws JSONException {
        String resultString = data.getString("result");
        JSONObject jsonInfo = new JSONObject(resultString);
        QueryVendorPayStatusForAddingCardResult resultObj = new QueryVendorPayStatusForAddingCardResult();
        resultObj.readFromJson(jsonInfo);
        // The fixed errorCode "10000" is written only once parsing has succeeded.
        data.putString("errorCode", "10000");
        data.putParcelable("result", resultObj);
        return data;
    }
}
