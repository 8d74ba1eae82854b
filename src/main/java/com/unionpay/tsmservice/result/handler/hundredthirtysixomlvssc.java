package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

/**
 * A handler for methods whose result bundle needs no conversion.
 */
public class hundredthirtysixomlvssc extends ResultHandler {
	
	public hundredthirtysixomlvssc(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) {
		return data;
	}
}
