package com.didi.nav.sdk.common.navigation;

import android.graphics.Rect;
import android.view.View;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficBubble;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapPoint;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.route.RouteTimeInfo;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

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

        void setRepeatPlayListener(Callbacks.RepeatPlayListener listener);

        void setNavEventListener(Callbacks.NavEventListener listener);

        void setQuickSettingCallback(Callbacks.QuickSettingCallback callback);

        void setReportCallback(Callbacks.ReportCallback callback);

        void setNavStateListener(Callbacks.NavStateListener listener);

        void setMarkerListener(Callbacks.MarkerListener listener);

        void setSettingReportListener(Callbacks.SettingReportListener listener);

        void setCardTypeProvider(Callbacks.CardTypeProvider provider);

        void setViaPointProvider(Callbacks.ViaPointProvider provider);

        void setOffRouteListener(Callbacks.OffRouteListener listener);

        void setCarStatusListener(CarCallbacks.StatusListener listener);

        void setTrafficEventListener(Callbacks.TrafficEventListener listener);

        void setServerErrorListener(Callbacks.ServerErrorListener listener);

        /** The report button of the navigation page. */
        void setReportClickListener(View.OnClickListener listener);

        /** The setting button of the navigation page. */
        void setSettingClickListener(View.OnClickListener listener);

        void setOnExitClickListener(View.OnClickListener listener);

        void setOnMoreClickListener(View.OnClickListener listener);

        void setTrafficPushCallback(TrafficPushCallback callback);

        void setOnNavStatusListener(NavigationView.Listeners.OnNavStatusListener listener);

        void setOnVoiceListener(NavigationView.Listeners.OnVoiceListener listener);

        void setOnRouteListener(NavigationView.Listeners.OnRouteListener listener);

        void setOnTrafficListener(NavigationView.Listeners.OnTrafficListener listener);

        void setOnViewModeListener(NavigationView.Listeners.OnViewModeListener listener);

        /** Where the route ends. */
        void setDestinationPosition(LatLng position);

        /** Pushed traffic data handed on to the engine. */
        void setTrafficData(byte[] data);

        void setPageMode(int pageMode);

        void setOnTrip(boolean onTrip);

        void setMapMode(int mapMode);

        void setNavMode(int navMode);

        void setNavStatus(int status);

        void setBubbleEnabled(boolean enabled);

        boolean isBubbleClickable();

        void setAutoRouteRequest(boolean auto);

        void setRouteRequestMode(int mode);

        void setBackgroundState(int state);

        void setBackupType(int type);

        void showErrorView(boolean show);

        void onRouteError(int errorCode);

        void setFullNav(boolean fullNav);

        void setFullScreenTime(int duration);

        void setMapTouching(boolean touching);

        void setVisible(boolean visible);

        void setPadding(int left, int top, int right, int bottom);

        void setPadding(Rect padding);

        void setMapMargins(int top, int bottom);

        void setViewBounds(List<DidiMap.ViewBounds> bounds, int left, int top, int zoom, int tilt, int bearing);

        void updateZoom(int level);

        /** Takes the route as the current one; true when it is the route already held (reused). */
        boolean updateRoute(NavRoute route);

        void setStartPoint(LatLng start);

        void setRoute(NavRoute route, int index);

        NavRoute getCurrentRoute();

        String getCurrentRouteId();

        /** The current route's points, empty before any route. */
        List<LatLng> getRouteData();

        NavRouteInfo getRouteInfo();

        RouteTimeInfo getRouteTimeInfo(String routeId);

        RemainTrafficInfo getRemainTrafficInfo(long routeId);

        /** The remaining distance to the way point of the index (-1: the order's end). */
        int getEda(int index);

        void onLocationUpdated(DIDILocation location);

        DIDILocation getCurrentLocation();

        LatLng getCarPosition();

        boolean isMandatoryLocalNav();

        void onOneKeyReport();

        void showSafeTip(String message);

        /** The marker helper the navigation draws with. */
        MarkerFactory getOverlayLayer();

        void destroy();
    }

    /** What the navigator tells the page, and the page's answers it asks for. */
    interface Callbacks {
        interface RepeatPlayListener {
            void onRepeatPlayChanged(boolean isRepeat);
        }

        interface NavEventListener {
            void onNavStart();

            void onArrived(NavArrivedEventBackInfo backInfo, boolean trigger);

            /** The navigation page asks for the route again (its retry). */
            void onRouteRequest();
        }

        interface QuickSettingCallback {
            boolean isVoiceOn();

            boolean isTrafficOn();

            void openQuickSetting();

            boolean isHidden();
        }

        interface ReportCallback {
            boolean isReportEnabled();

            boolean isVoiceReportEnabled();

            boolean isPopupShowing();

            boolean isGuideShown();

            boolean isDialogShowing();

            void dismissPopup();

            void dismissAndReset();

            void resetReport();
        }

        interface NavStateListener {
            void onNavStateChanged(boolean navState);
        }

        interface MarkerListener {
            void onMarkerChanged(int lastMarkerId, int nearbyMarkerId);
        }

        interface SettingReportListener {
            void onSettingReport();
        }

        interface CardTypeProvider {
            int getCardType();
        }

        interface ViaPointProvider {
            List<MapPoint> provideViaPoints();
        }

        interface OffRouteListener {
            void onOffRouteSuccess(NavRoute route, String text);

            void onOffRouteFail(String errorCode);
        }

        interface TrafficEventListener {
            void onBubbleClick(TrafficBubble bubble, boolean z);

            void onTrafficStateChanged(boolean z);

            void onBubbleDetailClick(TrafficBubble bubble);

            void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);
        }

        interface ServerErrorListener {
            void onServerError(String errorCode);
        }
    }

    /** What the navigator tells the page of the car. */
    interface CarCallbacks {
        interface StatusListener {
            void onStatusChanged(int status);

            void onStatusUpdated(int status);

            void onPaused();
        }
    }
}
