package com.didichuxing.map.maprouter.sdk.base;

/** A scene of the map router that a map presenter is set on: the place its route starts from. */
public class MapRouterScene {
    private final MapRouterPoi startPoi;

    public MapRouterScene(MapRouterPoi startPoi) {
        this.startPoi = startPoi;
    }

    public MapRouterPoi getStartPoi() {
        return startPoi;
    }
}
