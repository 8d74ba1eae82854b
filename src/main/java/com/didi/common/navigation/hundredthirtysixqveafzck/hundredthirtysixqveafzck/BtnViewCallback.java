package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import com.didi.common.navigation.data.btnView;

public interface BtnViewCallback {
	/**
	 * Receives one btnView.
	 */
	void onBtnView(btnView view);
}
