/*
 * Pairs the travel detail screen with its presenter. The Ui side renders a trip response, loading
 * and error states, and dialogs. The Presenter loads by order and travel id, reacts to broadcasts
 * and operation taps, and reaches back through the Ui.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

public interface TravelDetailContract {
    interface Ui extends BaseView<Presenter> {
        void setPresenter(Presenter presenter);

        void refreshPage(NTripInfoResponse traveDetailResponse);

        void goBack();

        void showLoading();

        void hideLoading();

        void showNetworkError();

        void onRetry();

        /**
         * Lets callers skip UI work once the screen is no longer attached to its activity.
         */
        boolean isAttached();

        void cancelTrip(String travelId);

        Activity requireHostActivity();

        void showDrunkReport(String oid);

    }

    interface Presenter {
        void start();
        void resume();
        void reload();
        void load(String orderId, String travelId);
        void onOperationClick(NTripInfoResponse.Operation operation, String trip_id);
        void onBroadcast(Intent message);
        void destroy();
        NTripInfoResponse.SerialInfo getSerialInfo();
        void handleOrderInfo(NTripInfoResponse.OrderInfo orderInfo);
        void handleOrderCanceled(String message);
        void openOrderDetail(String oid);
        void onDetailClick();
        void startIm(NTripInfoResponse.OrderInfo orderInfo);
        void callPhone(String oid);
    }
}
