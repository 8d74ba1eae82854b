package com.didi.nav.sdk;

import android.content.Context;

import com.didi.map.outer.map.MapView;

/** The navigation kit's business side: the host's business config that its presenters run over. */
public final class NavBusiness {
    private NavBusiness() {
    }

    /** The host's business config as a navigation presenter reads it: the map's context and view. */
    public interface BusinessConfig {
        Context getMapContext();

        MapView getMapView();
    }
}
