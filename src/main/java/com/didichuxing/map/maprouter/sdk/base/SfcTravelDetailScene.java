package com.didichuxing.map.maprouter.sdk.base;

/** One of the map router's scenes, made by the router with the place it starts from. */
public class SfcTravelDetailScene extends MapRouterScene {
    public SfcTravelDetailScene(MapRouterPoi startPoi) {
        super(startPoi);
    }
}
