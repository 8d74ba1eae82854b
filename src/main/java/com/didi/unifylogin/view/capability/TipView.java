/*
 * Declares a flow view that shows a tip passed in as text.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseFlowView;

public interface TipView extends BaseFlowView {

	void showTip(String tip);
}
