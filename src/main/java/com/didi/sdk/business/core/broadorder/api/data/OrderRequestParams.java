package com.didi.sdk.business.core.broadorder.api.data;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/** What the broadcast-order requests send of an order: its id, push token, pull type and kind. */
public class OrderRequestParams {

    private final String orderId;
    private final String pushToken;
    private final int pullType;
    private final int isAssign;
    private final int baseProductId;
    private final boolean invite;
    private final boolean newDispatch;

    public OrderRequestParams(String orderId, String pushToken, int pullType, int isAssign,
            int baseProductId, boolean invite, boolean newDispatch) {
        this.orderId = orderId;
        this.pushToken = pushToken;
        this.pullType = pullType;
        this.isAssign = isAssign;
        this.baseProductId = baseProductId;
        this.invite = invite;
        this.newDispatch = newDispatch;
    }

    /**
     * A pushed broadcast order: assigned when it is a dispatch ("zhipai") order, its product
     * category as the base product; never an invite, and sent under the new dispatch.
     */
    public static OrderRequestParams of(BroadOrder order) {
        return new OrderRequestParams(order.mOid, order.mPushToken, order.mPullType,
                order.mIsZhipaiOrder, order.productCategory, false, true);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public int getPullType() {
        return pullType;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public int getBaseProductId() {
        return baseProductId;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isNewDispatch() {
        return newDispatch;
    }
}
