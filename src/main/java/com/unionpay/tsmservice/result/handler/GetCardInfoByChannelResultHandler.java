/*
 * Parses the JSON reply of a card information query into a GetCardInfoByChannelResult and returns
 * the caller's own bundle, now holding that object under "result" along with errorCode "10000".
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.GetCardInfoByChannelResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * It's the implement of result handler for querying a card information.
 */
public class GetCardInfoByChannelResultHandler extends ResultHandler {

	public GetCardInfoByChannelResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) throws JSONException {
		String resultString = data.getString("result");
		JSONObject jsonInfo = new JSONObject(resultString);
		GetCardInfoByChannelResult resultObj = new GetCardInfoByChannelResult();
		resultObj.readFromJson(jsonInfo);
		
		// errorCode is set only after parsing succeeds, so a failed parse never leaves a bundle
		// marked "10000".
		data.putString("errorCode", "10000");
		data.putParcelable("result", resultObj);
		return data;
	}
}
