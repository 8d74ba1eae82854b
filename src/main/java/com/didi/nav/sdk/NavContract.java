package com.didi.nav.sdk;

import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.host.PanelHost;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** The navigation page's contract with its host. */
public interface NavContract {
    /**
     * The host a page's panel is built in: also its map, the order's passengers, and where the panel
     * is put on (bound) and told it was dismissed.
     */
    interface Host extends PanelHost {
        MapView getMapView();

        List<PassengerInfo> getPassengerInfoList();

        void bindWidget(View widget);

        void onWidgetDismiss();
    }
}
