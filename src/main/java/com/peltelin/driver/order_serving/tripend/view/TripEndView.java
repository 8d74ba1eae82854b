package com.peltelin.driver.order_serving.tripend.view;

import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/** The body of a finished trip's page (TripEndDetailView), as its presenter binds it. */
public interface TripEndView extends TripEndContract.BaseTripEndView<TripEndContract.Presenter> {

    void setPresenter(TripEndContract.Presenter presenter);

    void setTags(TripEndDetail.FeeTag couponTag, String orderId);

    void setState(int state);

    void setDetail(TripEndDetail detail);

    void setRightCard(TripEndDetail detail);

    void setCustomerLink(String customerLink);

    void setCountdownText(String text);
}
