/*
 * Declares a base view that reacts to a back action.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface BackView extends BaseView {
	void onBack();
}
