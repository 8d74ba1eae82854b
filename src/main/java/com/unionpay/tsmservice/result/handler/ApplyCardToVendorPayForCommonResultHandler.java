/*
 * Converts the reply to applyCardToVendorPayForCommon: the JSON text in the bundle's "result"
 * entry becomes an ApplyCardToVendorPayForCommonResult parcelable, stored back in the same bundle,
 * which is edited in place and returned.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.ApplyCardToVendorPayForCommonResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This object is method applyCardToVendorPayForCommon return value handler.
 * 
 */
public class ApplyCardToVendorPayForCommonResultHandler extends ResultHandler {
	
	public ApplyCardToVendorPayForCommonResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) throws JSONException {
		String jsonString = data.getString("result");
		// A malformed string throws JSONException out of convert, before the bundle is changed.
		JSONObject jsonObject = new JSONObject(jsonString);

		ApplyCardToVendorPayForCommonResult result = new ApplyCardToVendorPayForCommonResult();
		result.readFromJson(jsonObject);
		data.putString("errorCode", "10000");
		data.putParcelable("result", result);

		return data;
	}
}
