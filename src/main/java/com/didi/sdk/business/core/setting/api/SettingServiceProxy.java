/*
 * Forwards SettingService calls to an implementation found through ServiceLoader and exposes it as
 * a lazily created singleton. The lookup runs once, when getInstance first touches Holder; if the
 * loader returned null, init and release do nothing.
 */
package com.didi.sdk.business.core.setting.api;

import android.content.Context;

import com.didichuxing.foundation.service.ServiceLoader;

public final class SettingServiceProxy implements SettingService {

    private final SettingService service;
    /**
     * The nested class is initialized only on the first getInstance call, which defers the
     * ServiceLoader lookup and lets JVM class initialization guard against a double construction.
     */
    private static final class Holder {
        static final SettingServiceProxy INSTANCE = new SettingServiceProxy();
    }

    private SettingServiceProxy() {
        // The result is kept as is, including null; each method checks for null before forwarding.
        this.service = ServiceLoader.load(SettingService.class).get();
    }

    public static final SettingServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void init(Context context) {
        SettingService settingService = this.service;
        if(settingService != null) {
            settingService.init(context);
        }
    }

    @Override
    public final void release(Context context) {
        SettingService settingService = this.service;
        if(settingService != null) {
            settingService.release(context);
        }
    }
}
