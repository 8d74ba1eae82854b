package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.FilterBuilder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.annotation.Service;

/**
 * 订单过滤器
 */
@Service
public interface OrderFilter extends BroadOrderFilter
{
    /**
     * 判断指定的订单是否符合条件.
     *
     * @param order 订单
     *
     * @return 符合条件返回true，否则返回false
     */
    boolean onFilter(Object order);

    /**
     * 获取类型.
     */
    DriverOrderFilterType getFilterType();

    /**
     * 获取过滤建造器.
     */
    default FilterBuilder getBuilder() {
        return null;
    }

    /** What a page does with an order this filter dropped; none by default. */
    default com.didi.sdk.business.core.broadorder.api.model.FilterAction getAction() {
        return null;
    }
}
