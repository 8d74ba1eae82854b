// The business kit's ProviderRegistry: a native page message's value goes on to the kit's router
// when it is a link; the kit's map settings, registered when a page starts the kit's providers and
// forgotten on sign-out.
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
     * Registers the kit's providers that a page needs: the map settings (the place search's driver
     * context). The pages' other providers carry the provider mark, and the app's ServiceLoader
     * finds them through the index when first asked.
     */
    public synchronized void initProviders() {
        if (mapConfig == null) {
            mapConfig = new MapConfig();
        }
    }

    /** Forgets what was registered (on sign-out). */
    public synchronized void clear() {
        mapConfig = null;
    }

    /** The map settings; null until a page registers the providers. */
    public synchronized MapConfig getMapConfig() {
        return mapConfig;
    }

    /** The map settings: who supplies the driver context of the place search (a new one each search). */
    public static final class MapConfig {
        private final kotlin.jvm.functions.Function0<com.didi.map.sug.business.data.SugDriverInfo> sugDriverInfoProvider =
                com.didi.map.sug.business.data.SugDriverInfo::new;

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
