package com.didichuxing.map.maprouter.sdk.base;

/** A scene at a place where parking is watched: the page asks for the no-parking stretches and fences. */
public class IllegalParkScene extends MapRouterScene {
    public IllegalParkScene(MapRouterPoi startPoi) {
        super(startPoi);
    }
}
