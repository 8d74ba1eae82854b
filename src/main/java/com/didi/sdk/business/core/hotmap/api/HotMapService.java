/*
 * Declares the hot map contract, marked with @ServiceProvider, that HotMapApi loads through the
 * SPI ServiceLoader. It offers an init step, a track listener, and three show overloads that add,
 * in turn, lifecycle callbacks, confirm and cancel callbacks, and a dismiss callback.
 */
package com.didi.sdk.business.core.hotmap.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.TrackApi;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 热力图Service
 *
 */
@ServiceProvider
public interface HotMapService {

    public interface ActionCallback {

        void onConfirm();

        void onCancel();

    }

    /**
     * Receives the map's lifecycle events: start, stop, create and destroy.
     */
    public interface MapListener {
        void onStart();
        void onStop();
        void onCreate();
        void onDestroy();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    void init(Context context);

    TrackApi.TrackListener getTrackListener();

    void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo);

    void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo, MapListener mapListener, ActionCallback actionCallback);

    void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo, MapListener mapListener, ActionCallback actionCallback, DismissCallback dismissCallback);
}
