package com.didichuxing.map.maprouter.sdk.base;

/** A router view whose markers live on a layer; they move to the navigator's layer in the light view. */
public interface LayeredRouterOrder {
}
