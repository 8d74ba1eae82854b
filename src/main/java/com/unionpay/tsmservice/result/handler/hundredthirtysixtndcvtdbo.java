/*
 * Passes the reply bundle through unconverted, returning the same bundle that convert receives.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;

public class hundredthirtysixtndcvtdbo extends ResultHandler {

	public hundredthirtysixtndcvtdbo(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
		super(methodID, callback);
	}

	@Override
	protected Bundle convert(Bundle data) {
		return data;
	}

}
