package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

import kotlin.jvm.hundredthirtysixtndcvtdbo;

/**
 * Service contract for the side bar; SideBarModuleApiProxy forwards every method here and drops
 * calls when no implementation is loaded.
 */
@ServiceInterface
public interface SideBarModuleApi {

    /**
     * Result callback for openWithIndex and openWithListener.
     */
    public interface Listener {
        void onError(Object obj);

        void onSuccess(Object obj);
    }

    @hundredthirtysixtndcvtdbo
    void addListener(SideBarCallbacks.Callback callback);

    @hundredthirtysixtndcvtdbo
    void destroy();

    @hundredthirtysixtndcvtdbo
    void hide();

    @hundredthirtysixtndcvtdbo
    void open(String str, Context context);

    @hundredthirtysixtndcvtdbo
    void openWithIndex(String str, int i, Listener listener);

    @hundredthirtysixtndcvtdbo
    void openWithListener(String str, Listener listener);

    @hundredthirtysixtndcvtdbo
    void show();
}
