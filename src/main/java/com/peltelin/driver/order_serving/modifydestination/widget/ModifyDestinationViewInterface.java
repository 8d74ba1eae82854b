/*
 * Contract the presenter uses to drive the card: show a request, update the remaining seconds and
 * toggle loading. setPresenter links the view back to the presenter.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

public interface ModifyDestinationViewInterface extends IView {

    void setPresenter(ModifyDestinationPresenter presenter);

    void showModifyDestination(RequestModifyDestinationModel resultModel);

    /**
     * Receives whole seconds, and 0 once the countdown has ended.
     */
    void updateCountDown(int countTimeSec);

    void showLoading();

    void hideLoading();
}
