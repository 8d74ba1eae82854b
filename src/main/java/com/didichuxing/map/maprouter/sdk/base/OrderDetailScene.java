package com.didichuxing.map.maprouter.sdk.base;

/** One of the map router's scenes, made by the router with the place it starts from. */
public class OrderDetailScene extends MapRouterScene {
    public OrderDetailScene(MapRouterPoi startPoi) {
        super(startPoi);
    }
}
