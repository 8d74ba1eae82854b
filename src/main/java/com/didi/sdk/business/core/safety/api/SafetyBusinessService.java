// The safety kit's service facade: hands each call to the registered SafetyBusinessServiceProvider;
// with none registered the calls do nothing.
package com.didi.sdk.business.core.safety.api;

import android.app.Activity;

import com.didichuxing.foundation.service.ServiceProviders;

public final class SafetyBusinessService {

    private static final class Holder {
        static final SafetyBusinessService INSTANCE = new SafetyBusinessService();
    }

    private final SafetyBusinessServiceProvider provider;

    private SafetyBusinessService() {
        provider = ServiceProviders.get(SafetyBusinessServiceProvider.class).getService();
    }

    public static SafetyBusinessService getInstance() {
        return Holder.INSTANCE;
    }

    public void attach(Activity activity, SafetyBusinessServiceProvider.GuardIcon.LocationProvider location) {
        if (provider != null) {
            provider.attach(activity, location);
        }
    }

    public void detach(Activity activity) {
        if (provider != null) {
            provider.detach(activity);
        }
    }

    public void shareTrips(Activity activity, String orderId) {
        if (provider != null) {
            provider.shareTrips(activity, orderId);
        }
    }

    public void registerLocationListener(SafetyBusinessServiceProvider.DialogStateListener listener) {
        if (provider != null) {
            provider.registerLocationListener(listener);
        }
    }

    public void unregisterLocationListener(SafetyBusinessServiceProvider.DialogStateListener listener) {
        if (provider != null) {
            provider.unregisterLocationListener(listener);
        }
    }
}
