package com.didichuxing.map.maprouter.sdk.base;

/** A scene with fences: the page draws the fences it is told of and watches the car against them. */
public class FenceScene extends MapRouterScene {
    public FenceScene(MapRouterPoi startPoi) {
        super(startPoi);
    }
}
