package com.didi.nav.sdk.host;

import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.business.OrderContext;

/**
 * The host view a scene's panel is built in: also its map, where the panel is added, and its
 * release; a trip view built in it reads it as its order context.
 */
public interface HostView extends PanelHost, OrderContext {
    MapView getMapView();

    void addWidget(View widget);

    void release();
}
