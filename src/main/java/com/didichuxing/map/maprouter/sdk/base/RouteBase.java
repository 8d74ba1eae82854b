package com.didichuxing.map.maprouter.sdk.base;

/** What the map router creates an order trip page's presenter with; each kind of page gets its own. */
public abstract class RouteBase {
}
