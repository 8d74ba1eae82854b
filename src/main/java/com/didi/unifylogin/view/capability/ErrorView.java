/*
 * Declares a base view that can hide an error it shows.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface ErrorView extends BaseView {

	void hideError();
}
