/*
 * Declares a base view whose user display can be shown and hidden.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface UserView extends BaseView {

	void showUser();

	void hideUser();
}
