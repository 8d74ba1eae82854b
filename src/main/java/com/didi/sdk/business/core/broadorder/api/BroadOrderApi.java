package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.data.OrderRequestParams;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus;
import com.didi.sdk.business.core.broadorder.model.StriveParam;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;

/**
 * The broadcast-order calls the order pages make: each request goes out through
 * {@link BroadOrderRequests} and answers the handle that {@link #cancel} takes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BroadOrderApi {

    /** An order the broadcast-order status updates are about. */
    public interface Order {
    }

    private static final BroadOrderApi INSTANCE = new BroadOrderApi();

    private final BroadOrderStatus orderDetail = new BroadOrderStatus();

    private BroadOrderApi() {
    }

    public static BroadOrderApi getInstance() {
        return INSTANCE;
    }

    /** The current order detail and the listeners of its strive results. */
    public BroadOrderStatus getOrderDetail() {
        return orderDetail;
    }

    public static Object strive(BroadOrder order, StriveParam param, NetCallback callback) {
        return BroadOrderRequests.strive(OrderRequestParams.of(order), param, text(callback));
    }

    /** Pulls the pushed order: its answer is the order to show, or why none shows. */
    public static Object striveOrder(BroadOrder order, NetCallback callback) {
        return BroadOrderRequests.pullOrder(OrderRequestParams.of(order), pulled(callback));
    }

    /** The strive's status; the same request as {@link #queryStrive}. */
    public static Object queryStriveStatus(BroadOrder order, NetCallback callback) {
        return BroadOrderRequests.queryStriveStatus(OrderRequestParams.of(order), text(callback));
    }

    public static Object queryStrive(BroadOrder order, NetCallback callback) {
        return BroadOrderRequests.queryStriveStatus(OrderRequestParams.of(order), text(callback));
    }

    /** Refuses the pushed order; a forced refusal goes out flagged as its answer time's end. */
    public static Object refuseOrder(BroadOrder order, boolean force, NetCallback callback) {
        return BroadOrderRequests.pushDispatch(OrderRequestParams.of(order), force, refused(callback));
    }

    /** The order's card, for the order pushed under that request id (its push token). */
    public static Object requestOrderCard(String orderId, int category, String requestId, NetCallback callback) {
        return BroadOrderRequests.orderCard(orderId, category, requestId, card(callback));
    }

    public static void cancel(Object handle) {
        BroadOrderRequests.cancel(handle);
    }

    public static void cancelRequest(Object handle) {
        BroadOrderRequests.cancel(handle);
    }

    // The pages' callbacks are raw: each answer is read as the type its request gives, then handed on.

    private static NetCallback<String> text(final NetCallback callback) {
        return new NetCallback<String>() {
            @Override
            public void onReceiveResponse(String id, String response) {
                callback.onReceiveResponse(id, response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        };
    }

    private static NetCallback<BroadOrderPullResponse> pulled(final NetCallback callback) {
        return new NetCallback<BroadOrderPullResponse>() {
            @Override
            public void onReceiveResponse(String id, BroadOrderPullResponse response) {
                callback.onReceiveResponse(id, response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        };
    }

    private static NetCallback<BroadOrderRefuseResponse> refused(final NetCallback callback) {
        return new NetCallback<BroadOrderRefuseResponse>() {
            @Override
            public void onReceiveResponse(String id, BroadOrderRefuseResponse response) {
                callback.onReceiveResponse(id, response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        };
    }

    private static NetCallback<NOrderCardResponse> card(final NetCallback callback) {
        return new NetCallback<NOrderCardResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderCardResponse response) {
                callback.onReceiveResponse(id, response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        };
    }
}
