/*
 * Declares the sidebar service that SideBarModuleApiProxy looks up: show, hide and destroy,
 * opening by a string with a Context, an index or a Listener, and adding a callback.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

import kotlin.jvm.JvmDefault;

@ServiceInterface
public interface SideBarModuleApi {

    /**
     * Reports the outcome of an open request as an untyped Object, for either success or error.
     */
    public interface Listener {
        void onError(Object obj);

        void onSuccess(Object obj);
    }

    @JvmDefault
    void addListener(SideBarCallbacks.Callback callback);

    @JvmDefault
    void destroy();

    @JvmDefault
    void hide();

    @JvmDefault
    void open(String str, Context context);

    @JvmDefault
    void openWithIndex(String str, int i, Listener listener);

    @JvmDefault
    void openWithListener(String str, Listener listener);

    @JvmDefault
    void show();
}
