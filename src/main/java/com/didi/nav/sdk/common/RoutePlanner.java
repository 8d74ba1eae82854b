package com.didi.nav.sdk.common;

/**
 * What plans the navigation's routes: the navigation adapter over the engine, or the page's own
 * route searcher. The events and requests that name their planner carry it.
 */
public interface RoutePlanner {
}
