/*
 * Declares a base view for a code: request, set, clear, and sent notice.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface CodeView extends BaseView {

	void getCode();

	void setCode(String code);

	void clearCode();

	void onCodeSent();
}
