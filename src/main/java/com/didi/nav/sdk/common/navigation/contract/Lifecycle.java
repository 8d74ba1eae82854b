package com.didi.nav.sdk.common.navigation.contract;

import com.didi.navi.core.model.NavArrivedEventBackInfo;

/** The navigation's lifecycle listeners. */
public interface Lifecycle {

    /** Hears a carpool order's operation (a passenger picked up or dropped) start and stop. */
    interface CarpoolListener {
        void onOperationChanged(boolean operating);
    }

    /** Hears the arrival events and the end-of-navigation panel. */
    interface ExtraListener {
        void onArrivedEvent(String roadName, NavArrivedEventBackInfo info);

        void onNavEndReady();

        void onNavEndHide();
    }

    /** Hears the route switch's voice text. */
    interface RouteSwitchHolder {
        void onRouteSwitch(String msgContent);
    }
}
