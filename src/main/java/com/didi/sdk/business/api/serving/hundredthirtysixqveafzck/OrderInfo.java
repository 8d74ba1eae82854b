/*
 * Joins the chat-order and order-provider contracts into one order view. It adds status
 * predicates, route points, driver and payment queries, and three int constants. Implementers
 * answer each query through its own getter.
 */
package com.didi.sdk.business.api.serving.hundredthirtysixqveafzck;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderProvider;

import java.util.List;

public interface OrderInfo extends IMServiceProvider.ChatOrder, OrderProvider.Order {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    /**
     * Has the same value as VALUE_1, so a switch cannot use both as case labels.
     */
    int VALUE_1_ALT = 1;

    boolean isCompleted();

    boolean isCancelable();

    boolean isCharging();

    boolean isWaiting();

    boolean isArrived();

    boolean isStarted();

    String getOrderId();

    @Override
    int getServiceType();

    String getOrderStatusText();

    @Override
    int getBusinessType();

    boolean isPooling();

    int getPayType();

    boolean isPaid();

    boolean isInService();

    boolean isDispatching();

    boolean isDriverArrived();

    boolean isCalling();

    String getDriverName();

    boolean isRated();

    MapServiceProvider.Poi getStartPoi();

    boolean isCanceledByDriver();

    boolean isFinished();

    boolean isPickupStarted();

    boolean isPreferred();

    boolean isNeedPay();

    int getOrderState();

    boolean isSafetyOn();

    boolean isSpecialCar();

    List<MapServiceProvider.Poi> getPoiList();

    MapServiceProvider.Poi getEndPoi();
}
