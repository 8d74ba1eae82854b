package com.peltelin.driver.order_serving.tripend.view;

import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/** The body of a cancelled trip's page (TripEndCancelView), as its presenter binds it. */
public interface CancelView extends TripEndContract.BaseTripEndView<TripEndContract.Presenter> {

    void setPresenter(TripEndContract.Presenter presenter);

    void setTags(TripEndDetail.FeeTag couponTag, String orderId);

    void setDetail(TripEndDetail detail);

    void setFee(TripEndDetail detail, int serviceType);

    void setCustomerLink(String customerLink);

    void setCountdownText(String text);
}
