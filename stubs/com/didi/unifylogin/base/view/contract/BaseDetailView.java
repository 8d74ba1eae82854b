/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): a page that shows details from the server.
 */
package com.didi.unifylogin.base.view.contract;

import com.didi.unifylogin.base.view.BaseView;

public interface BaseDetailView extends BaseView {
}
