/*
 * Builds a CheckBinResult from the JSON string that a card BIN check returns in the bundle,
 * swapping it in for that string under the "result" key.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.CheckBinResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * It's the implement of result handler for checking a card BIN.
 */
public class CheckBinResultHandler extends ResultHandler {

	public CheckBinResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) throws JSONException {
		String resultString = data.getString("result");
		JSONObject jsonInfo = new JSONObject(resultString);
		CheckBinResult resultObj = new CheckBinResult();
		resultObj.readFromJson(jsonInfo);
		
		data.putString("errorCode", "10000");
		// Since the parcelable replaces the string under the same key, readers must fetch "result"
		// as a Parcelable afterwards.
		data.putParcelable("result", resultObj);
		return data;
	}
}
