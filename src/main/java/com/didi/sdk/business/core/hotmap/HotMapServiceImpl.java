package com.didi.sdk.business.core.hotmap;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.hotmap.api.HotMapService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The hot map service: shows the hot map page, with its recommendation cards, over the asking page, and hands the page
 * the caller's callbacks. The place given with show is not used: the page asks the hot map for its own.
 */
@ServiceProvider(HotMapService.class)
public class HotMapServiceImpl implements HotMapService {

    /** The page loads what it shows when it opens: nothing to set up before. */
    @Override
    public void init(Context context) {
    }

    /** The hot map names no pages for the tracker (no part gathers the parts' track listeners): none. */
    @Override
    public TrackApi.TrackListener getTrackListener() {
        return null;
    }

    @Override
    public void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo) {
        show(activity, navInfo, null, null, null);
    }

    @Override
    public void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo, MapListener mapListener, ActionCallback actionCallback) {
        show(activity, navInfo, mapListener, actionCallback, null);
    }

    @Override
    public void show(FragmentActivity activity, MapServiceProvider.NavInfo navInfo, MapListener mapListener, ActionCallback actionCallback, DismissCallback dismissCallback) {
        if (activity == null) {
            return;
        }
        HotMapActivity.open(activity, mapListener, actionCallback, dismissCallback);
    }
}
