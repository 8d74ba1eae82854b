package com.didichuxing.map.maprouter.sdk.base;

/** A router view whose markers live on an overlay; they move to the navigator's layer in the light view. */
public interface OverlayRouterOrder {
}
