/*
 * Turns the JSON reply of otpChallenge into an OtpChallengeResult, stored under "result" in the
 * incoming bundle in place of the JSON string.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.OtpChallengeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This object is a OtpChallengeResult object handler for otpChallenge.
 * 
 */
public class OtpChallengeResultHandler extends ResultHandler {
	public OtpChallengeResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback tsmResultCallback) {
		super(methodID, tsmResultCallback);
	}

	@Override
	protected Bundle convert(Bundle data) throws JSONException {
		String resultString = data.getString("result");
		// If the "result" string is not valid JSON, the JSONException leaves convert and no
		// errorCode is written.
		JSONObject jsonInfo = new JSONObject(resultString);
		OtpChallengeResult resultObj = new OtpChallengeResult();
		resultObj.readFromJson(jsonInfo);
		data.putString("errorCode", "10000");
		data.putParcelable("result", resultObj);
		return data;
	}
}
