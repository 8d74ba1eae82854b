/*
 * Lazily creates one shared NaviRouteProvider, a DDNaviRouteProviderImpl, and returns that same
 * instance on every later call.
 */
package com.didi.map.sdk.sharetrack.provider;

import android.content.Context;

import com.didi.map.sdk.sharetrack.soso.DDNaviRouteProviderImpl;

public class NaviRouteProviderFactory {

    private static NaviRouteProvider provider;

    /**
     * Synchronized on the class so concurrent first calls build only one provider; only the first
     * call's context reaches the constructor, and later contexts are ignored.
     */
    public synchronized static NaviRouteProvider getInstance(Context context ) {
        if (provider == null) {
            provider = NaviRouteProviderFactory.createProvider(context);
        }
        return provider;
    }

    private static NaviRouteProvider createProvider(Context context) {
        return new DDNaviRouteProviderImpl(context);
    }
}
