package com.didichuxing.map.maprouter.sdk.base;

/** The router contract of the step before pick-up (order status 1 in the settings page). */
public interface PickUpRouterContract extends RouterContract, IPickupContract {
}
