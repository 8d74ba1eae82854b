/*
 * Lazily finds and caches the TTS and toast implementations registered through the SPI
 * ServiceLoader, behind a process-wide singleton. Each getter loads only while its cached field is
 * null and keeps the last implementation the iteration yields. It returns null when none is
 * registered; a null result is not cached, so the lookup repeats on the next call.
 */
package com.didi.nav.sdk.common.provider;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.foundation.spi.ServiceLoader;

public class ProviderManager {

    private static final String TAG = "ProviderManager";

    private static ProviderManager instance;

    private ProviderManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static ProviderManager getInstance() {
        if (instance == null) {
            synchronized (ProviderManager.class) {
                if (instance == null) {
                    instance = new ProviderManager();
                }
            }
        }
        return instance;
    }

    private NavTtsBroadcastProvider navTtsBroadcastProvider;

    /**
     * 获取TTS也的Provider
     *
     * @return NavTtsBroadcastProvider
     */
    public NavTtsBroadcastProvider getNavTtsBroadcastProvider() {
        if (navTtsBroadcastProvider == null) {
            Iterable<NavTtsBroadcastProvider> providers =
                    ServiceLoader.load(NavTtsBroadcastProvider.class);

            // 取最后一个加载到的实现
            for (NavTtsBroadcastProvider provider : providers) {
                navTtsBroadcastProvider = provider;
            }
            if (navTtsBroadcastProvider != null) {
                NavLog.info(TAG, "getNavTtsBroadcastProvider init provider=" + navTtsBroadcastProvider);
            }
        }
        // Warns on every call that ends with no provider, including each repeated failed lookup.
        if(navTtsBroadcastProvider == null) {
            NavLog.warn(TAG, "getNavTtsBroadcastProvider null");
        }
        return navTtsBroadcastProvider;
    }


    private ToastProvider toastProvider;

    public ToastProvider getNavToastProvider() {
        if (toastProvider == null) {
            Iterable<ToastProvider> providers = ServiceLoader.load(ToastProvider.class);
            // 取最后一个加载到的实现
            for (ToastProvider provider : providers) {
                this.toastProvider = provider;
            }
            if (toastProvider != null) {
                NavLog.info(TAG, "getNavToastProvider init provider=" + toastProvider);
            }
        }
        // Unlike the TTS getter, a missing toast provider returns null without a warning.
        return toastProvider;
    }
}
