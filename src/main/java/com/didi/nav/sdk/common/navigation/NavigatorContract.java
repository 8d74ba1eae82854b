package com.didi.nav.sdk.common.navigation;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.List;

/** The navigation's contract with the pages: the navigator a page drives its route and navigation through. */
public interface NavigatorContract {
    /** The members the order presenters call on their navigator (BaseOrderBusinessPresenter's navigationPresenter). */
    interface Navigator {
        void setOrderId(String orderId);

        void setNaviScene(int scene);

        /** Starts navigating with the given status; the answer tells whether it started on a route of its own. */
        boolean startNavigationWithStatus(int status);

        void onMapVisibility(boolean visible);

        TrafficCauseInfo getTrafficCauseInfo();

        List<Long> getRouteIds();

        /** Switches between the light view and the full navigation views. */
        void setViewMode(NavigationAdapter.ViewMode mode);

        /** True while a full navigation view (any mode but LIGHT) is shown. */
        boolean isFullNav();

        boolean isFullNavMode();
    }
}
