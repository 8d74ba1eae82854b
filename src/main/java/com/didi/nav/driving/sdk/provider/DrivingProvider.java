package com.didi.nav.driving.sdk.provider;

/**
 * The host's provider of the driving kit's driving services, found through the service registry.
 * No caller asks it anything yet, so the contract carries no member.
 */
public interface DrivingProvider {
}
