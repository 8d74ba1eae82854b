/*
 * Sends the driver app's order requests for the serving phase: status checks, arrival, charge
 * start and end, finishing, order detail, running-order lookup, virtual phone, stopover arrival,
 * route planning and arrival application. Each public method wraps its work in a Runnable handed
 * to Schedulers.execute, and that Runnable builds a Request (or takes a prepared NetParam) and
 * passes it to the NetRequester singleton along with the caller's callback. Location, city and
 * auth token are read inside the Runnable, so they are taken when it runs, not when the method is
 * called. The only state is the thread type chosen at construction.
 */
package com.peltelin.driver.order_serving.serving.request;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequester;
import com.didi.sdk.foundation.net.Request;
import com.peltelin.driver.order_serving.serving.callback.OrderCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.model.NArriveStopoverPointResponse;
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.TimeUtils;

public class OrderRequester {

    /**
     * Fixed for the lifetime of the requester and passed to setThreadType on every Request this
     * class builds; finishOrder builds none, so it does not apply there.
     */
    private final ThreadType threadType;

    /**
     * Package-private so code in this package can pick a thread type other than the default the
     * public constructor uses.
     */
    OrderRequester(ThreadType type) {
        threadType = type;
    }

    public OrderRequester() {
        this(ThreadType.MAIN);
    }

    /**
     * Sends only the order id, with no location, to the status endpoint; the callback is passed
     * through unchanged.
     */
    public void checkOrderStatus(final String orderId, final NetCallback<NOrderStateResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dCheckOrderStatus/index")
                        .addParam("oid", orderId)
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * The callback is an OrderCallback, whose constructor records the id of the order OrderCache
     * holds as current when the callback is created; that id can differ from the orderId argument
     * sent here.
     */
    public void arrived(final String orderId, final OrderCallback<NOrderArrivedResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // Latitude, longitude and city id come from LocationProvider at the time the
                // Runnable runs.
                Request request = new Request.Builder()
                        .setUrl("dArrived/index")
                        .addParam("oid", orderId)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Sends a NetParam the caller has already prepared, so URL, parameters and thread type are
     * whatever the caller set; this class adds nothing to it.
     */
    public void finishOrder(final NetParam request, final OrderCallback<NOrderFinishResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Sends both the order id and the travel id, plus the current location and city, to the detail
     * endpoint.
     */
    public void orderDetail(final String orderId, final String travelId, final NetCallback<OrderDetailResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dOrderDetail/index")
                        .addParam("oid", orderId)
                        .addParam("travel_id", travelId)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Reads mOrderId from orderInfo inside the Runnable, so a field changed after the call but
     * before the Runnable runs is what gets sent.
     */
    public void beginCharge(final NOrderInfo orderInfo, final NetCallback<NOrderBeginChargeResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dBeginCharge/index")
                        .addParam("oid", orderInfo.mOrderId)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Targets the same endpoint as beginCharge but adds a time stamp, three fixed parameters and
     * up to three optional ones.
     */
    public void beginChargeWithVerify(final NOrderInfo orderInfo, final String verifyCode,
                                      final String interceptClickValue, final String guardReportItems,
                                      final NetCallback<NOrderBeginChargeResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // The time parameter is the current milliseconds divided by 1000 with integer
                // division, so 12345678 ms is sent as "12345" and the remainder is dropped.
                Request.Builder builder = new Request.Builder()
                        .setUrl("dBeginCharge/index")
                        .addParam("oid", orderInfo.mOrderId)
                        .addParam("time", String.valueOf(TimeUtils.getTimeMillis() / 1000));
                // Constant values 1, 1 and 2 are sent on every call of this method; the location,
                // city id and thread type follow on the same chain.
                Request.Builder lowestPriceBill = builder.addParam("price_driver", 1).addParam("new_price_conf", 1).addParam("intercept_status", 2)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .setThreadType(threadType);
                // optional parameters are only sent when present
                if (!StringUtils.isEmpty(verifyCode)) {
                    lowestPriceBill.addParam("verify_code", verifyCode);
                }
                if (!StringUtils.isEmpty(interceptClickValue)) {
                    lowestPriceBill.addParam("intercept_click_value", interceptClickValue);
                }
                if (!StringUtils.isEmpty(guardReportItems)) {
                    lowestPriceBill.addParam("guard_report_items", guardReportItems);
                }
                // Built only after the optional parameters are added to lowestPriceBill, so they
                // are part of the sent request.
                Request request = lowestPriceBill.build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Takes no order id; the request carries only the endpoint and thread type.
     */
    public void getRunningOrder(final NetCallback<NRunningOrderResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dGetRunningOrder/index")
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Sends only the order id to the virtual phone endpoint.
     */
    public void getVirtualPhone(final String orderId, final NetCallback<NGetVirtualPhoneResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dGetVirtualPhone/index")
                        .addParam("oid", orderId)
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Same parameter set as beginCharge (order id, location and city) but sent to the end-charge
     * endpoint.
     */
    public void endCharge(final String orderId, final NetCallback<NOrderEndChargeResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dEndCharge/index")
                        .addParam("oid", orderId)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * stopId and status are sent as given, with no range check here.
     */
    public void arriveStopoverPoint(final String orderId, final int stopId, final int status, final NetCallback<NArriveStopoverPointResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the earlier builders, this one sets an auth token from BusinessApi, uses
                // a URL without the /index suffix and sends no city id.
                Request request = new Request.Builder()
                        .setAuthToken(BusinessApi.getInstance().getAuthToken())
                        .setUrl("dArriveStopoverPoint")
                        .addParam("oid", orderId)
                        .addParam("stop_id", stopId)
                        .addParam("status", status)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Identifies the trip by travel id alone, with no order id.
     */
    public void queryRoutePlanning(final String travelId, final NetCallback<QueryRoutePlanningResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // Auth token and location are read when the Runnable runs; no city id is sent.
                Request request = new Request.Builder()
                        .setAuthToken(BusinessApi.getInstance().getAuthToken())
                        .setUrl("dQueryRoutePlanning")
                        .addParam("travel_id", travelId)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .setThreadType(threadType)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }

    /**
     * Combines the auth token used by the stopover and route planning requests with the city id
     * used by the older endpoints.
     */
    public void applyArrived(final String orderId, final NetCallback<ApplyArrivedResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // setUrl comes before setAuthToken here, the reverse of the two methods above;
                // both are set before build is called.
                Request request = new Request.Builder()
                        .setUrl("dApplyArrived")
                        .setAuthToken(BusinessApi.getInstance().getAuthToken())
                        .addParam("oid", orderId)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .setThreadType(threadType)
                        .build();
                // The callback receives the response through NetRequester; this method returns
                // before the request is sent.
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }
}
