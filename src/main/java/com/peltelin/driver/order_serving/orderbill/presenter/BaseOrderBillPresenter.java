/*
 * Base presenter for the bill page: it builds an OrderBillModel from the page arguments, shows it
 * when the page is created, and leaves submitBill to subclasses. requestEndTrip sends the
 * finish-order call through OrderServingManager. On success it either opens TripEndActivity or
 * fetches the trip's final detail, which speaks the returned text and resets trip state. Three
 * broadcast actions received through onReceiveIntent close the page.
 */
package com.peltelin.driver.order_serving.orderbill.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.view.base.IView;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.orderbill.BaseOrderBillView;
import com.peltelin.driver.order_serving.orderbill.model.OrderBillModel;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.serving.util.TripStateUtil;
import com.peltelin.driver.order_serving.tripend.request.TripEndRequest;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;

public abstract class BaseOrderBillPresenter<V extends BaseOrderBillView> extends PresenterGroup<IView> {

    protected OrderBillModel billModel;

    public BaseOrderBillPresenter(Context context, Bundle arguments) {
        super(context, arguments);
        // Runs inside the constructor, before any subclass fields are initialised, so an override
        // must not rely on them.
        loadArguments();
    }

    protected void loadArguments() {
        // With no arguments billModel is left null.
        if (arguments == null) {
            return;
        }
        // The model is built even when either value is missing; a null response only makes
        // getTotalBill return 0.
        NOrderEndChargeResponse response = (NOrderEndChargeResponse) arguments.getSerializable("params_end_charge_response");
        String orderId = arguments.getString("params_oid");
        billModel = new OrderBillModel(response, orderId);
    }

    public V getView() {
        // Unchecked cast; the view attached must be of the subclass's declared view type.
        return (V) mView;
    }

    @Override
    protected void onCreatePage(Bundle arguments) {
        Logger.getInstance().debug(this.getClass().getName() + " onCreatePage");
        getView().showBill(billModel);
    }

    public void onTitleBarBackPressed() {
        Logger.getInstance().debug(this.getClass().getName() + " > onTitleBarBackPressed");
        getView().closePage();
    }

    /**
     * False while there is no host, so callers can skip UI work on a detached page.
     */
    protected boolean isPageAdded() {
        if (getHost() == null) {
            return false;
        }
        return getHost().isAdded();
    }

    public abstract void submitBill();

    public void requestEndTrip() {
        Logger.getInstance().debug(">>>>logRequest>>>>");

        // The bill response travels to the finish flow under this key.
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_data_order_bill_key", billModel.getBillResponse());
        final NOrderInfo currentOrder = billModel.getOrderInfo();
        // Without an order record no finish request is sent and the page stays open.
        if (currentOrder == null) {
            return;
        }
        OrderServingManager.finishOrder((FragmentActivity) getContext(), currentOrder, new IOrderServingCallbacks.ITripEndCallback() {
            @Override
            public void onTripEndSuccess(NOrderFinishResponse response) {
                if (billModel == null) {
                    return;
                }
                // A missing response or data, or a non-zero errno, ends the flow here with nothing
                // shown.
                if (response == null || response.data == null || response.errno != 0) {
                    return;
                }
                // An empty serialOid goes straight to TripEndActivity with that value; any other
                // value first fetches the trip's final detail.
                if (StringUtils.isEmpty(currentOrder.serialOid)) {
                    gotoTripEnd(currentOrder.serialOid);
                } else {
                    requestTripDetail(currentOrder.mOrderId, currentOrder.serialOid);
                }
            }

            @Override
            public void onTripEndFailed(BaseNetResponse errorResponse) {
            }

            @Override
            public void onTripEnd() {
                // The bill page is closed whenever the finish flow reports the trip ended.
                getView().closePage();
            }
        }, arguments, "", "", NOrderFinishResponse.SELECT_TYPE_NONE);
    }

    private void requestTripDetail(String orderId, final String serialOid) {
        // Request errors only show the server's errmsg as a toast, when one is given.
        new TripEndRequest().getOrderFinalDetail(orderId, serialOid, true, false, new NetCallback() {
            @Override
            public void onReceiveResponse(String requestId, Object response) {
                handleTripDetail(requestId, (NTripDetailResponse) response);
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse errorResponse) {
                if (errorResponse != null) {
                    ToastUtil2.show(errorResponse.errmsg);
                }
            }

            // A null response is ignored silently; missing data or a non-zero errno shows errmsg.
            // On success the play text is spoken only when non-empty, then trip state is reset.
            public void handleTripDetail(String requestId, NTripDetailResponse response) {
                if (response == null) {
                    return;
                }
                if (response.data == null || response.errno != 0) {
                    ToastUtil2.show(response.errmsg);
                    return;
                }

                if (!StringUtils.isEmpty(response.data.playTxt)) {
                    ColorResolver.getInstance().speak(response.data.playTxt);
                }
                TripStateUtil.reset(null);
            }
        });
    }

    private void gotoTripEnd(String serialOid) {
        // The same line is logged at both debug and info level.
        Logger.getInstance().debug("BaseOrderBillPresenter ---onTravelEnd() go - TripEndActivity oid = " + billModel.getOrderId());
        Logger.getInstance().info("BaseOrderBillPresenter ---onTravelEnd() go - TripEndActivity oid = " + billModel.getOrderId());
        // Started with the application context rather than the page's, so it does not depend on
        // this page still being alive.
        TripEndActivity.start(DriverApp.getContext(), 2, billModel.getOrderId(), serialOid);
    }

    protected double getTotalFee() {
        return billModel.getTotalBill();
    }

    /**
     * Each of these three actions closes the page, and only while a view is attached.
     */
    public void onReceiveIntent(Intent intent) {
        String action = intent.getAction();
        if ("action_request_modify_destination".equals(action)
                || "action_serial_view_show".equals(action)
                || "action_serial_received_view_show".equals(action)
                ) {
            if (getView() != null) {
                getView().closePage();
            }
        }
    }

    public String getCustomerLink() {
        // Throws NullPointerException when the model, its response or mData is null.
        return billModel.getBillResponse().mData.customerLink;
    }

}
