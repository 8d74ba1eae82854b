package com.didi.sdk.business.core.hotmap;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.hotmap.api.HotMapService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/** The hot map service: shows the hot map page, with its recommendation cards, over the asking page. */
@ServiceProvider(HotMapService.class)
public class HotMapServiceImpl implements HotMapService {

    @Override
    public void init(Context context) {
    }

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
        activity.startActivity(new Intent(activity, HotMapActivity.class));
    }
}
