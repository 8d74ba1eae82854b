/*
 * Singleton SideBarModuleApi that forwards every call to an implementation looked up once, when
 * the proxy is created. Every method returns void. Without an implementation, every call is
 * therefore a no-op, and any listener or callback passed in is never invoked.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.service.ServiceLoader;

public final class SideBarModuleApiProxy implements SideBarModuleApi {
    // Implementation looked up through the service loader; may be null.
    private final SideBarModuleApi delegate = ((SideBarModuleApi) ServiceLoader.load(SideBarModuleApi.class).get());

    /**
     * Built on the first getInstance call; class initialization runs the service lookup exactly
     * once, even across threads.
     */
    private static final class Holder {
        static final SideBarModuleApiProxy INSTANCE = new SideBarModuleApiProxy();
    }

    private SideBarModuleApiProxy() {
    }

    public static final SideBarModuleApiProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void addListener(SideBarCallbacks.Callback callback) {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.addListener(callback);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void destroy() {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.destroy();
        }
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void hide() {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.hide();
        }
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void open(String str, Context context) {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.open(str, context);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void openWithIndex(String str, int i, SideBarModuleApi.Listener listener) {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.openWithIndex(str, i, listener);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void openWithListener(String str, SideBarModuleApi.Listener listener) {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.openWithListener(str, listener);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.SideBarModuleApi
    public final void show() {
        SideBarModuleApi sideBarModuleApi = this.delegate;
        if (sideBarModuleApi != null) {
            sideBarModuleApi.show();
        }
    }
}
