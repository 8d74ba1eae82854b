package com.peltelin.driver.order_serving.event;

/**
 * 订单监听
 */
public interface OrderEventListener {

    /**
     * @param orderEvent 订单事件
     */
    void onOrderEvent(OrderEvent orderEvent);
}
