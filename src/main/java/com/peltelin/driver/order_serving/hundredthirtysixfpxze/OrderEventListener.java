package com.peltelin.driver.order_serving.hundredthirtysixfpxze;

/**
 * 订单监听
 */
public interface OrderEventListener {

    /**
     * @param orderEvent 订单事件
     */
    void onOrderEvent(OrderEvent orderEvent);
}
