/*
 * Holds an order status and a business-line id taken from a ServingOrder, with fluent setters and
 * exact-equality checks of the status against fixed values. of copies both ints from the order
 * once, so later changes to the order do not show here. The with methods mutate and return this
 * same instance.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

import com.didi.sdk.business.api.serving.model.ServingOrder;

/**
 * 按订单状态与业务线过滤.
 */
public class StatusFilterImpl implements StatusFilter
{
    public int status;

    public int businessId = 0;

    @Override
    public StatusFilter withStatus(int status)
    {
        return setStatus(status);
    }

    @Override
    public StatusFilter withBusinessId(int businessId)
    {
        return setBusinessId(businessId);
    }

    /**
     * Private, so outside code builds instances only through of.
     */
    private StatusFilterImpl()
    { }

    private StatusFilterImpl(int status, int businessId)
    {
        this.status = status;
        this.businessId = businessId;
    }

    public static StatusFilter of(ServingOrder order)
    {
        // A null order throws NullPointerException here.
        return new StatusFilterImpl(order.getStatus(), order.getBusinessId());
    }

    @Override
    public int getStatus()
    {
        return status;
    }

    public StatusFilterImpl setStatus(int status)
    {
        this.status = status;
        return this;
    }

    @Override
    public int getBusinessId()
    {
        return businessId;
    }

    public StatusFilterImpl setBusinessId(int businessId)
    {
        this.businessId = businessId;
        return this;
    }

    @Override
    public boolean isStatus2011()
    {
        // Exact comparison; each isStatus method is true for only its one value.
        return status == 2011;
    }

    @Override
    public boolean isStatus1()
    {
        return status == 1;
    }

    @Override
    public boolean isStatus2()
    {
        return status == 2;
    }

    @Override
    public boolean isStatus4()
    {
        return status == 4;
    }

    @Override
    public String toString()
    {
        // The labels FilterOrder, mStatus and mBusinessId differ from the class and field names,
        // so log searches must use these strings.
        return "FilterOrder{" +
            "mStatus=" + status +
            ", mBusinessId=" + businessId +
            '}';
    }
}
