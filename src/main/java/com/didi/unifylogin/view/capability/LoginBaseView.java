/*
 * Declares a base view with a single call to show its page.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface LoginBaseView extends BaseView {

	void showPage();
}
