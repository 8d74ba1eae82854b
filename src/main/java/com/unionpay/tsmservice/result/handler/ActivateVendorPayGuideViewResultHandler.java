/*
 * Turns the JSON reply of a TSM call into an ActivateVendorPayGuideViewResult: convert parses the
 * string under "result" and puts the parsed object back under the same key, in the bundle it was
 * given.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.ActivateVendorPayGuideViewResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateVendorPayGuideViewResultHandler extends ResultHandler {

    public ActivateVendorPayGuideViewResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
        super(methodID, callback);
    }

    @Override
    protected Bundle convert(Bundle data) throws JSONException {
        String resultString = data.getString("result");
        JSONObject jsonInfo = new JSONObject(resultString);
        ActivateVendorPayGuideViewResult resultObj = new ActivateVendorPayGuideViewResult();
        resultObj.readFromJson(jsonInfo);
        // The fixed errorCode "10000" is written only after parsing succeeds, overwriting any code
        // the bundle held.
        data.putString("errorCode", "10000");
        data.putParcelable("result", resultObj);
        return data;
    }
}
