package com.didichuxing.map.maprouter.sdk.base;

/** What a trip page's presenter (order.trip.BaseTripPresenter) is started with, as the carpool trip names it. */
public interface TripData {
}
