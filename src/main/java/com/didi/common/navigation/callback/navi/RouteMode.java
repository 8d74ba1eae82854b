package com.didi.common.navigation.callback.navi;

/** How the navigation re-routes, as a listener the engine is handed; no file calls a member of it. */
public interface RouteMode {
}
