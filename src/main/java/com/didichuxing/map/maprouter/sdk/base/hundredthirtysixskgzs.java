package com.didichuxing.map.maprouter.sdk.base;

import com.didi.map.outer.map.MapView;

/** The map router's map as an order page's presenter is started on it: the page's map view. */
public interface hundredthirtysixskgzs {
    MapView getMapView();
}
