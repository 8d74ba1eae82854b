package com.didi.nav.sdk.host;

import android.content.Context;
import android.view.View;

import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

/**
 * What every host of a navigation panel gives it, whichever name a page knows the host by (its
 * host view, the navigation page's host, the business config): the map's context, the display
 * rule, and the host's views the panel shows.
 */
public interface PanelHost {
    Context getMapContext();

    WidgetViewOptions getWidgetViewOptions();

    View getTitleView();

    View getMsgView();

    View getPassengerInfoView();

    View getBottomView();
}
