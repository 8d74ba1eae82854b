package com.didichuxing.map.maprouter.sdk.base;

/** A route made of several kinds; valid for the order presenter only when its route type is 2. */
public interface CompositeRouterModel extends RouterModel {
    int getRouteType();
}
