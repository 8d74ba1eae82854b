package com.didi.nav.sdk.business;

import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.host.PanelHost;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * The order a trip page shows, as the host gives it: besides a panel host's views, its map, status
 * bar and dependency views, the pushed-traffic listener, the order's passengers; it is told the page's
 * order view and released with the page.
 */
public interface OrderContext extends PanelHost {
    MapView getMapView();

    View getStatusbarView();

    ViewGroup getDependenciesView();

    TrafficPushCallback getTrafficForPushListener();

    List<PassengerInfo> getPassengerInfoList();

    void setOrderView(View orderView);

    void release();
}
