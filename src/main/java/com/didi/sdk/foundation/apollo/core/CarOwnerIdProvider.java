package com.didi.sdk.foundation.apollo.core;

import com.didichuxing.apollo.sdk.IUserInfoProvider;

/**
 * Tells the toggle kit the car owner whose toggles it loads.
 */
public class CarOwnerIdProvider implements IUserInfoProvider {
    private final String carOwnerId;

    public CarOwnerIdProvider(String carOwnerId) {
        this.carOwnerId = carOwnerId;
    }
}
