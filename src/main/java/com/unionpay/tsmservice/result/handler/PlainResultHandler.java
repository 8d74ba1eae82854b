/*
 * Passes a call's reply bundle on unchanged: convert returns the same bundle, with no parsing.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

public class PlainResultHandler extends ResultHandler {
	
	public PlainResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) {
		return data;
	}
}
