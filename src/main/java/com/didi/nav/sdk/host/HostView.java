package com.didi.nav.sdk.host;

import android.view.View;

import com.didi.map.outer.map.MapView;

/** The host view a scene's panel is built in: also its map, where the panel is added, and its release. */
public interface HostView extends PanelHost {
    MapView getMapView();

    void addWidget(View widget);

    void release();
}
