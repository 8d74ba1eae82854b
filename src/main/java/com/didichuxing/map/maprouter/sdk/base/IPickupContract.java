package com.didichuxing.map.maprouter.sdk.base;

/** The pick-up step's contract: the order presenter keeps the road live-view pictures only for it. */
public interface IPickupContract extends IBaseContract {
}
