package com.didi.nav.sdk.driver.router;

import com.didichuxing.map.maprouter.sdk.base.provider.MapRouterProvider;

/**
 * The driver app's map router provider, listed under MapRouterProvider by the service registry.
 */
public class MapRouterProviderImpl implements MapRouterProvider {
}
