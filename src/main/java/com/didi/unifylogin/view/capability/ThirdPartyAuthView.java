/*
 * Receives the outcome of a third-party authorization: success and error each carry the channel
 * object, while cancel carries nothing.
 */
package com.didi.unifylogin.view.capability;

import com.didi.thirdpartylogin.base.ThirdPartyLoginChannel;
import com.didi.unifylogin.base.view.BaseView;

public interface ThirdPartyAuthView extends BaseView {
	void onAuthSuccess(ThirdPartyLoginChannel thirdPartyResult);

	void onAuthCancel();

	void onAuthError(ThirdPartyLoginChannel thirdPartyResult);
}
