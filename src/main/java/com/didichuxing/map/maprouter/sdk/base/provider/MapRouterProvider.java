package com.didichuxing.map.maprouter.sdk.base.provider;

/**
 * The host's provider of the map router kit's routing, found through the service registry. No
 * caller asks it anything yet, so the contract carries no member.
 */
public interface MapRouterProvider {
}
