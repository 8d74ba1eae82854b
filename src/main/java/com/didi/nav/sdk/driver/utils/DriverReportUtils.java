package com.didi.nav.sdk.driver.utils;

import android.app.Activity;
import android.content.Context;

import com.didi.map.core.element.TrafficBubble;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.report.ReportManager;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.HashMap;

/**
 * An order page's traffic reports through the key-report kit (ReportManager): the driver's own report,
 * and the popup of a traffic event whose bubble the driver taps on the route, which shows the event's
 * place on the page while it is open. The page's listener hears where to look and when a report asks
 * the route to be refreshed.
 */
public final class DriverReportUtils {
    private static LocateListener pageListener;

    private DriverReportUtils() {
    }

    /** The page's map follows the popups: to look at a place, to refresh after a report, and when it is done. */
    public interface LocateListener {
        void onLocate(LatLng latLng, int type);

        void onRefresh();

        void onLocateEnd(LatLng latLng, int type);
    }

    /**
     * Sets the kit up for an order page: its day or night look, and the page's listener, told to
     * refresh the route after each report the driver sends. Popups of the page's own go through
     * handleBubbleClick with their statuses.
     */
    public static synchronized void initTrafficReport(MapView mapView, MarkerFactory markerFactory, Context context,
                                                      DidiMap map, DriverNavigator navigator, int naviStatus,
                                                      int pageStatus, LocateListener listener, int popWay,
                                                      boolean showVote, String orderId) {
        pageListener = listener;
        ReportManager.getInstance().setNightMode(isNight(context));
    }

    /** Lets go of the page's listener when that page goes away, unless a later page has set its own. */
    public static synchronized void releaseTrafficReport(LocateListener listener) {
        if (pageListener == listener) {
            pageListener = null;
        }
    }

    /**
     * Sends the driver's traffic report for the route (with the navigator's traffic cause, if any);
     * the kit reports from a page, and takes the car's place from the location kit itself.
     */
    public static void reportTraffic(Context context, boolean isHeavyRain, DIDILocation location, NavRoute route,
                                     TrafficCauseInfo trafficCauseInfo) {
        if (!(context instanceof Activity)) {
            return;
        }
        ReportManager.getInstance().report((Activity) context, route == null ? "" : route.getRouteId(),
                isNight(context), uuid -> {
                    LocateListener listener = pageListener;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }, isHeavyRain, trafficCauseInfo);
    }

    /**
     * Shows the popup of the tapped bubble's traffic event over the map view, for the order; while it
     * is open the listener (when given) looks at the event's place, and hears when it closes.
     */
    public static void handleBubbleClick(TrafficBubble bubble, MapView mapView, MarkerFactory markerFactory,
                                         Context context, DriverNavigator navigator, final LocateListener listener,
                                         int clickType, int naviStatus, int pageStatus, int popWay,
                                         boolean showVote, String orderId) {
        if (bubble == null || !(context instanceof Activity)) {
            return;
        }
        final LatLng position = bubble.getPosition();
        final int type = bubble.getType();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("order_id", orderId);
        extra.put("click_type", String.valueOf(clickType));
        ReportManager.getInstance().reportPopupShow((Activity) context, mapView, true, naviStatus, type,
                bubble.getEventId(), pageStatus, String.valueOf(bubble.getEventId()), orderId,
                new PopupDialog.Listener() {
                    @Override
                    public void onShow(PopupDialog.Info info) {
                        if (listener != null && position != null) {
                            listener.onLocate(position, type);
                        }
                    }

                    @Override
                    public void onDismiss(PopupDialog.Info info) {
                        if (listener != null && position != null) {
                            listener.onLocateEnd(position, type);
                        }
                    }
                }, isNight(context), false, false, true, true, popWay, showVote, new PopupDialog.Style(), extra);
    }

    private static boolean isNight(Context context) {
        return SettingConfigManager.getInstance(context).getMapType() == DidiMap.MAP_TYPE_NIGHT;
    }
}
