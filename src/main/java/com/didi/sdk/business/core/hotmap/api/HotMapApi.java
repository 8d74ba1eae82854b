/*
 * Exposes the hot map feature through one process-wide instance that forwards every call to a
 * HotMapService implementation found by the SPI ServiceLoader. The implementation is looked up
 * once, when the singleton is first built. If that lookup yields null, each method does nothing
 * and getTrackListener returns null. openHotMap is a shortcut that accepts any Context but shows
 * the map only when it is a FragmentActivity, passing no navigation info.
 */
package com.didi.sdk.business.core.hotmap.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.TrackApi;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * 热力图入口
 *
 */
public final class HotMapApi implements HotMapService {

    private final HotMapService delegate;

    private HotMapApi() {

        delegate = (HotMapService) ServiceLoader.load(HotMapService.class).get();

    }

    /**
     * Holder is loaded only on the first getInstance call, so the service lookup waits until then,
     * and the JVM's class initialization runs the constructor once even across threads.
     */
    private static final class Holder {
        static final HotMapApi INSTANCE = new HotMapApi();
    }

    public static final HotMapApi getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void init(Context context) {
        if (null != delegate) {
            delegate.init(context);
        }
    }

    @Override
    public final TrackApi.TrackListener getTrackListener() {
        if (null != delegate) {
            return delegate.getTrackListener();
        }
        return null;
    }

    /** Shows the hot map over the given page; a context that is no page shows nothing. */
    public final void openHotMap(Context context) {
        if (context instanceof FragmentActivity) {
            show((FragmentActivity) context, null);
        }
    }

    @Override
    public final void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo) {
        if (null != delegate) {
            delegate.show(activity, navInfo);
        }
    }

    @Override
    public final void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo, MapListener mapListener, ActionCallback actionCallback) {
        if (null != delegate) {
            delegate.show(activity, navInfo, mapListener, actionCallback);
        }
    }

    @Override
    public final void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo, MapListener mapListener, ActionCallback actionCallback, DismissCallback dismissCallback){
        if (null != delegate) {
            delegate.show(activity, navInfo, mapListener, actionCallback, dismissCallback);
        }
    }


}
