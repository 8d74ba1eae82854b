/*
 * Contract between PassengerInfoPresenter and the passenger card view. The presenter pushes order
 * data through it (destination, tags, category icon, trip status, status message, late text and
 * contact button setup), and toggles navigation mode.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.TagInfo;

import java.util.List;

public interface PassengerInfoContractView extends BaseView {

    /**
     * In PassengerInfoView this also hands the card's top layout to the presenter, so the view
     * must already be inflated.
     */
    void setPresenter(PassengerInfoPresenter presenter);

    void setMsgBoxTextVisibility(boolean visible);

    void setToAddress(String toAddress);

    void setTags(List<TagInfo> list);

    void setCategoryIcon(String category);

    void onOrderInfoChanged(NOrderInfo orderInfo);

    /**
     * In PassengerInfoView, true hides the late text and the tag row; false shows them again only
     * if each still has content.
     */
    void setNaving(boolean naving);

    /**
     * 设置IM入口的sessionId
     */
    void setIMSessionId(long imSessionId);

    /**
     * 指定打电话和IM的入口的显示顺序和打电话入口是否显示
     */
    void bindContactBtn(IMServiceProvider.ContactBtnControlInfo contactBtnControlInfo);

    /**
     * Reloads the unread IM count; the session id set earlier decides which conversation is
     * counted.
     */
    void refreshImUnRead();

    /**
     * 更新迟到文案显示
     */
    void updateLateText(OrderLateControl orderLateControl);

    void setTripStatus(String tripStatus);

    void setStatusMsg(CharSequence msg);

    /** The page is going: pending late-text switches are dropped. */
    void reset();
}
