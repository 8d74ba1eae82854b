package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

/**
 * 基于订单状态过滤的建造器
 */
public interface StatusFilter
{
    /**
     * 设置订单状态.
     *
     * @param status
     */
    StatusFilter withStatus(int status);

    /**
     * 设置业务线ID.
     *
     * @param businessId
     */
    StatusFilter withBusinessId(int businessId);

    /**
     * 状态是否为2011.
     */
    boolean isStatus2011();

    /**
     * 状态是否为1.
     */
    boolean isStatus1();

    /**
     * 状态是否为2.
     */
    boolean isStatus2();

    /**
     * 状态是否为4.
     */
    boolean isStatus4();

    /**
     * 获取订单状态.
     */
    int getStatus();

    /**
     * 获取业务线ID.
     */
    int getBusinessId();
}
