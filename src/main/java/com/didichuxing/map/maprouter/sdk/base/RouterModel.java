package com.didichuxing.map.maprouter.sdk.base;

/** The route a router scene serves; the illegal-park report starts at its start point. */
public interface RouterModel {
    MapRouterPoi getStartPoint();
}
