/*
 * Converts the reply to installCardToVendorPayForCommon: the JSON string under "result" is parsed,
 * read into an InstallCardToVendorPayForCommonResult and put back under that key as a parcelable,
 * with errorCode "10000", in the same bundle that came in.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

import com.unionpay.tsmservice.result.InstallCardToVendorPayForCommonResult;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallCardToVendorPayForCommonResultHandler extends ResultHandler {

	public InstallCardToVendorPayForCommonResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) throws JSONException {
		String resultString = data.getString("result");
		JSONObject jsonInfo = new JSONObject(resultString);
		InstallCardToVendorPayForCommonResult resultObj = new InstallCardToVendorPayForCommonResult();
		resultObj.readFromJson(jsonInfo);
		
		data.putString("errorCode", "10000");
		data.putParcelable("result", resultObj);
		
		return data;
	}
}
