/*
 * Declares a base view that can hide its progress display.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface ProgressView extends BaseView {
	void hideProgress();
}
