/*
 * Declares a base view with a single call to refresh its list.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface ListView2 extends BaseView {
	void refreshList();
}
