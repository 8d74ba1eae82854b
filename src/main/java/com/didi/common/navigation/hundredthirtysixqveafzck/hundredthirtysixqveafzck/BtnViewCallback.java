/*
 * Callback with one method that is handed a btnView instance.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import com.didi.common.map.base.btnView;

public interface BtnViewCallback {
	void onBtnView(btnView view);
}
