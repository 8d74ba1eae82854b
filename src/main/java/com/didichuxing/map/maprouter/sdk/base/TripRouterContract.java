package com.didichuxing.map.maprouter.sdk.base;

/** The router contract of the trip with the passenger aboard (order status 3, the navigator on trip). */
public interface TripRouterContract extends RouterContract {
}
