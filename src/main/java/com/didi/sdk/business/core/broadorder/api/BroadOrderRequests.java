/*
 * Builds and sends the broad-order network requests: pulling an order, querying the strive status,
 * striving or creating an invite, reporting a dispatch rejection, and fetching an order card.
 * Every method targets a host from HostConfig, asks for the callback on the main thread, and
 * returns whatever NetService.execute returns. Most fill their order fields from
 * OrderRequestParams, and all but queryStriveStatus add the current lat, lng and city id from
 * LocationInfo. cancel passes a non-null tag on to NetService.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.core.broadorder.api.data.OrderRequestParams;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.business.core.broadorder.model.StriveParam;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetService;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

public class BroadOrderRequests {

    private static LocationInfo locationInfo = LocationInfo.getInstance();

    public static Object pullOrder(OrderRequestParams params,
            NetCallback<BroadOrderPullResponse> callback) {
        // This request uses the builder's default method and has no tag, unlike queryStriveStatus
        // and strive.
        NetRequest.Builder builder = new NetRequest.Builder()
                .setHost(HostConfig.getInstance().getHost())
                .setPath("dPullOrder/index")
                .addParam("pull_type", params.getPullType())
                .addParam("oid", params.getOrderId())
                .addParam("push_token", params.getPushToken())
                .addParam("is_assign", params.getIsAssign())
                .addParam("base_product_id", params.getBaseProductId())
                .addParam("lat", LocationInfo.getInstance().getLat())
                .addParam("lng", LocationInfo.getInstance().getLng())
                .addParam("city_id", LocationInfo.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN);
        return NetService.getInstance().execute(builder.build(), callback);
    }

    public static Object queryStriveStatus(OrderRequestParams params,
            NetCallback<String> callback) {
        // POST is set explicitly only here; the other requests keep the builder's default method.
        // No location parameters are sent, and the order id doubles as the request tag.
        NetRequest request = new NetRequest.Builder().setMethod(NetRequestType.POST)
                .setHost(HostConfig.getInstance().getHost())
                .setPath("dQueryStriveStatus/index")
                .setTag(params.getOrderId())
                .addParam("pull_type", params.getPullType())
                .addParam("oid", params.getOrderId())
                .addParam("push_token", params.getPushToken())
                .addParam("is_assign", params.getIsAssign())
                .addParam("base_product_id", params.getBaseProductId())
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetService.getInstance().execute(request, callback);
    }

    public static Object strive(OrderRequestParams params, StriveParam striveParam,
            NetCallback<String> callback) {
        // Starts from the regular host and strive path; the parameters below are the same
        // whichever target is chosen.
        String host = HostConfig.getInstance().getHost();
        String path = "dStriveOrder/index";
        // For an invite order the host and the path switch together, so the request goes to the
        // invite host at dCreateInvite instead of the regular host at dStriveOrder/index.
        if (params.isInvite()) {
            host = HostConfig.getInstance().getInviteHost();
            path = "dCreateInvite";
        }

        NetRequest.Builder builder = new NetRequest.Builder().setHost(host)
                .setPath(path)
                .setTag(params.getOrderId())
                .addParam("pull_type", params.getPullType())
                .addParam("oid", params.getOrderId())
                .addParam("push_token", params.getPushToken())
                .addParam("is_assign", params.getIsAssign())
                .addParam("base_product_id", params.getBaseProductId())
                .addParam("lat", LocationInfo.getInstance().getLat())
                .addParam("lng", LocationInfo.getInstance().getLng())
                .addParam("city_id", LocationInfo.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN);

        return NetService.getInstance().execute(builder.build(), callback);
    }

    public static Object pushDispatch(OrderRequestParams params, boolean isTimeOut,
            NetCallback<BroadOrderRefuseResponse> callback) {
        // The checks run in order, so an old dispatch wins over a timeout. Not new dispatch gives
        // 2 whatever isTimeOut is; a new dispatch that timed out gives 1; a new dispatch that did
        // not time out keeps 0.
        int rejectType = RejectType.REJECT_TYPE_DEFAULT;
        if (!params.isNewDispatch()) {
            rejectType = RejectType.REJECT_TYPE_UNAVAILABLE;
        } else if (isTimeOut) {
            rejectType = RejectType.REJECT_TYPE_WITH_FLAG;
        }

        NetRequest request = new NetRequest.Builder().setHost(HostConfig.getInstance().getHost())
                .setPath("dPushDispatch/index")
                .addParam("oid", params.getOrderId())
                .addParam("push_token", params.getPushToken())
                .addParam("pull_type", params.getPullType())
                .addParam("is_assign", params.getIsAssign())
                .addParam("reject_type", rejectType)
                .addParam("base_product_id", params.getBaseProductId())
                .addParam("lat", LocationInfo.getInstance().getLat())
                .addParam("lng", LocationInfo.getInstance().getLng())
                .addParam("city_id", LocationInfo.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetService.getInstance().execute(request, callback);
    }

    /**
     * Takes raw values instead of OrderRequestParams, always sends is_assign as true and sends no
     * base_product_id.
     */
    public static Object orderCard(String oid, int pullType, String pushToken,
            NetCallback<NOrderCardResponse> callback) {
        NetRequest request = new NetRequest.Builder().setHost(HostConfig.getInstance().getHost())
                .setPath("dOrderCard/index")
                .addParam("oid", oid)
                .addParam("push_token", pushToken)
                .addParam("is_assign", true)
                .addParam("pull_type", pullType)
                .addParam("lat", LocationInfo.getInstance().getLat())
                .addParam("lng", LocationInfo.getInstance().getLng())
                .addParam("city_id", LocationInfo.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetService.getInstance().execute(request, callback);
    }

    /**
     * A null tag is ignored, so callers can pass a tag without checking whether a request was ever
     * made.
     */
    public static void cancel(Object tag) {
        if (tag != null) {
            NetService.getInstance().cancel(tag);
        }
    }

    /**
     * Codes sent as reject_type by pushDispatch; only that method reads them.
     */
    private interface RejectType {
        int REJECT_TYPE_DEFAULT = 0;
        int REJECT_TYPE_WITH_FLAG = 1;
        int REJECT_TYPE_UNAVAILABLE = 2;
    }
}
