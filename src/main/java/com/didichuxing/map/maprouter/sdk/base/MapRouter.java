package com.didichuxing.map.maprouter.sdk.base;

/** What the map router starts a pick-up trip presenter (order.trip.BaseTripPresenter) with. */
public interface MapRouter {
}
