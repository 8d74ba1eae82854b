package com.didi.nav.sdk.common.provider;

/**
 * The host's provider of the navigation kit's common services, found through the service registry.
 * No caller asks it anything yet, so the contract carries no member.
 */
public interface NavCommonProvider {
}
