/*
 * Declares a flow view that can show its list of accounts.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseFlowView;

public interface AccountView extends BaseFlowView {

	void showAccountList();
}
