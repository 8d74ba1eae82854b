package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.RouteLoadCallback;

/** The off-route search's callback: the route load's stages. */
public interface SearchOffRouteCallback extends RouteLoadCallback {
}
