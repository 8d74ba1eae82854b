// The business kit's ProviderRegistry: a native page message's value goes on to the kit's router
// when it is a link; the host's map settings (none registered here).
package com.didi.sdk.business.api;

import android.net.Uri;
import android.text.TextUtils;

public final class ProviderRegistry {
    private static final ProviderRegistry INSTANCE = new ProviderRegistry();

    private MapConfig mapConfig;

    private ProviderRegistry() {
    }

    public static ProviderRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The kit registers its pages' providers here; in this build the providers carry the provider
     * mark and the app's ServiceLoader finds them through the index when first asked, so there is
     * nothing left to register.
     */
    public void initProviders() {
    }

    /** Forgets what the host registered (on sign-out). */
    public void clear() {
        mapConfig = null;
    }

    /** The map settings that the host registers; this build's host registers none. */
    public MapConfig getMapConfig() {
        return mapConfig;
    }

    /** The host's map settings: who supplies the driver context of the place search. */
    public static final class MapConfig {
        private kotlin.jvm.functions.Function0<com.didi.map.sug.business.data.SugDriverInfo> sugDriverInfoProvider;

        public kotlin.jvm.functions.Function0<com.didi.map.sug.business.data.SugDriverInfo> getSugDriverInfoProvider() {
            return sugDriverInfoProvider;
        }
    }

    /** Opens the page that the value links to; a value without a scheme opens nothing. */
    public boolean dispatch(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(Uri.parse(value.trim()).getScheme())) {
            return false;
        }
        return ActionRouter.getInstance().route(value.trim());
    }
}
