/*
 * Declares a flow view that receives a ticket string and can show loading.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseFlowView;

public interface TicketView extends BaseFlowView {

	void setTicket(String ticket);

	void showLoading();
}
