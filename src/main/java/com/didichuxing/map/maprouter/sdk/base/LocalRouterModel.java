package com.didichuxing.map.maprouter.sdk.base;

/** A route planned on the device; not a model the order presenter counts as valid. */
public interface LocalRouterModel extends RouterModel {
}
