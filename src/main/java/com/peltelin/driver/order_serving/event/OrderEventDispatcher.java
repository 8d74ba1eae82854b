/*
 * Keeps one static listener list for the whole process and delivers each event by calling every
 * listener in turn, on the posting thread. The listener is called directly, so a listener that
 * throws stops delivery to the listeners after it.
 */
package com.peltelin.driver.order_serving.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 订单事件分发器
 */
class OrderEventDispatcher {
    //添加监听者
    static void addListener(OrderEventListener listener) {
        listeners.add(listener);
    }
    //移除监听者
    static void removeListener(OrderEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a dispatch is iterating,
     * because each loop walks a snapshot of the list. The list also accepts null entries.
     */
    private static final List<OrderEventListener> listeners = new CopyOnWriteArrayList<>();
    //发送订单事件
    static void dispatch(OrderEvent orderEvent) {
        for (OrderEventListener listener : listeners) {
            // A null listener can be stored through addListener, so it is skipped here.
            if (listener != null) {
                listener.onOrderEvent(orderEvent);
            }
        }
    }
}
