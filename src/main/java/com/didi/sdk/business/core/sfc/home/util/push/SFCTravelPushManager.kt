/*
 * Fans incoming push messages about travel cancellation, order cancellation and order payment out
 * to every registered OnTravelPushListener. Registering a listener starts the three
 * message-service subscriptions defined below, and removing the last listener stops them.
 * notifyTravelCancel lets callers deliver a travel cancel through the same fan-out as a pushed
 * one.
 */
package com.didi.sdk.business.core.sfc.home.util.push

import com.didi.sdk.business.api.push.MessageServiceProxy
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderCancelledDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderPayMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.TravelCancelMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object SFCTravelPushManager {

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * handle.
     */
    interface OnTravelPushListener {
        fun onReceiveTravelCancel(model: TravelCancelModel) {}

        fun onReceiveOrderCancel(model: OrderCancelModel) {}

        fun onReceiveOrderPaid(model: OrderPaidModel) {}
    }

    /**
     * Set backed by a concurrent map: a listener added twice is kept once, and adds or removes
     * from other threads do not break iteration.
     */
    private val travelPushListeners: MutableSet<OnTravelPushListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    fun notifyTravelCancel(model: TravelCancelModel) {
        // Iterates a snapshot copy, so a listener that unregisters itself inside its callback does
        // not alter the loop.
        travelPushListeners.toList().forEach {
            it.onReceiveTravelCancel(model)
        }
    }

    private val orderCancelledDiPushListener = OrderCancelledDiPushListener {
        travelPushListeners.toList().forEach { listener ->
            listener.onReceiveOrderCancel(it)
        }
    }

    private val orderPayMsgDiPushListener = OrderPayMsgDiPushListener {
        travelPushListeners.toList().forEach { listener ->
            listener.onReceiveOrderPaid(it)
        }
    }

    private val travelCancelMsgDiPushListener = TravelCancelMsgDiPushListener {
        travelPushListeners.toList().forEach { listener ->
            listener.onReceiveTravelCancel(it)
        }
    }

    fun registerListener(listener: OnTravelPushListener) {
        travelPushListeners.add(listener)
        // Runs right after the add, so each registration asks the message service to start all
        // three subscriptions.
        if (travelPushListeners.isNotEmpty()) {
            MessageServiceProxy.getInstance().start(orderCancelledDiPushListener)
            MessageServiceProxy.getInstance().start(orderPayMsgDiPushListener)
            MessageServiceProxy.getInstance().start(travelCancelMsgDiPushListener)
        }
    }

    fun unregisterListener(listener: OnTravelPushListener) {
        travelPushListeners.remove(listener)
        // Subscriptions stop only once the last listener is removed; removing an unknown listener
        // while others remain changes nothing.
        if (travelPushListeners.isEmpty()) {
            MessageServiceProxy.getInstance().stop(orderCancelledDiPushListener)
            MessageServiceProxy.getInstance().stop(orderPayMsgDiPushListener)
            MessageServiceProxy.getInstance().stop(travelCancelMsgDiPushListener)
        }
    }
}
