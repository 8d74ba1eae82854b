package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.NavigationV2Controller;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResourceManager;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DriverRouteInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.callback.RouteSearchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Driver-side navigator; every call forwards to navigationAdapter and quietly does nothing, or
 * returns null or 0, while that adapter is null.
 */
public class DriverNavigatorImpl extends NavigationV2Controller implements DriverNavigator {

    public DriverNavigatorImpl(Context context, DidiMap map, RouteRequestParam params
            , MarkerFactory markerFactory) {
        super(context, map, params, markerFactory);
        // Each new instance starts in day mode on both skin managers, whatever mode an earlier
        // navigator left behind.
        resetNavView();
    }

    public DriverNavigatorImpl(Context context, DidiMap map, RouteRequestParam params) {
        super(context, map, params);
        resetNavView();
    }

    /**
     * 司机修改终点后重新算路
     *
     * @param from   起点信息
     * @param to     终点信息
     * @param points 途径点
     * @param cb     计算结果回调
     */
    @Override
    public void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points, final RouteSearch.Callback cb) {
        // With no adapter the callback is never called, not even onFail, so callers must not wait
        // on it.
        if (navigationAdapter == null) {
            return;
        }
        // An in-flight search is cancelled first so that its result cannot arrive after the new
        // destination's result.
        if (isSearchingRoute()) {
            cancelSearchRoute(true, "driverChangeDestination");
        }
        navigationAdapter.searchRoute(from, to, points, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION, new RouteSearchListener() {
            @Override
            public void onSearchResult(SearchRouteResultWrapper response) {
                ArrayList<NaviRoute> routes = null;
                String message = "";
                if (response != null) {
                    routes = response.getRoutes();
                    message = response.getErrMessage();
                }
                // Only the first route is delivered; any others in the response are dropped. A
                // null response or an empty list both go to onFail, with an empty message when the
                // response is null.
                if (routes != null && routes.size() > 0) {
                    // cb is dereferenced here without the null check that onSearchStart uses, so a
                    // null cb fails once a result arrives.
                    cb.onSuccess(routes.get(0), response.getRecommendInfo());
                } else {
                    cb.onFail(message);
                }
            }

            @Override
            public void onSearchEnd() {}

            @Override
            public void onSearchStart() {
                // onSearchStart tolerates a null callback; the result path does not.
                if (cb != null) {
                    cb.onStart();
                }
            }
        });
    }

    /**
     * Same flow as the destination-change search, but the caller picks the scene; the cancel
     * reason is always "passengerChangeDestination".
     */
    @Override
    public void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points,
            NavigationAdapter.SearchNavigationRouteScene searchScene, final RouteSearch.Callback cb) {
        if (navigationAdapter == null) {
            return;
        }
        if (isSearchingRoute()) {
            cancelSearchRoute(true, "passengerChangeDestination");
        }
        navigationAdapter.searchRoute(from, to, points, searchScene,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            cb.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            cb.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {
                    }

                    @Override
                    public void onSearchStart() {
                        if (cb != null) {
                            cb.onStart();
                        }
                    }
                });
    }

    /**
     * 同步乘客端路线信息
     *
     * @param callback 计算回调
     */
    @Override
    public void syncPassengerRoute(final RouteSearch.Callback callback) {
        if (navigationAdapter == null) {
            return;
        }
        // Start, end and way points are all null; this relies on the scene value alone to tell the
        // adapter what to fetch. No running search is cancelled first.
        navigationAdapter.searchRoute(null, null, null, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            callback.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            callback.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {

                    }

                    @Override
                    public void onSearchStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * 按起终点直接算路
     *
     * @param callback 计算回调
     */
    @Override
    public void searchRoute(NaviPoi from, NaviPoi to, final RouteSearch.Callback callback) {
        if (navigationAdapter == null) {
            return;
        }
        // Uses the sync-passenger scene even though explicit endpoints are given, and unlike the
        // destination searches it does not cancel a running search.
        navigationAdapter.searchRoute(from, to, null, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            callback.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            callback.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {

                    }

                    @Override
                    public void onSearchStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * 按时间范围筛选算路
     *
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     * @param callback  计算回调
     */
    @Override
    public void searchRouteByTime(long startTime, long endTime, String taskId, final RouteSearch.Callback callback) {
        if (navigationAdapter == null) {
            return;
        }
        // Endpoints are null and the time window plus taskId select the route; the scene is the
        // same sync-passenger value.
        navigationAdapter.searchRouteByTime(null, null, null,
                startTime, endTime, taskId,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            callback.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            callback.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {}

                    @Override
                    public void onSearchStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    @Override
    public void setExtraData(byte[] epassInfo) {
        if (navigationAdapter != null) {
            navigationAdapter.setExtraData(epassInfo);
        }
    }

    @Override
    public void updateRouteInfo(DriverRouteInfo driverParam) {
        if (navigationAdapter != null) {
            navigationAdapter.updateRouteInfo(driverParam);
        }
    }

    @Override
    public RouteModel getRouteModel() {
        if (navigationAdapter != null) {
            return navigationAdapter.getRouteModel();
        }
        // Callers get null rather than an empty model while no adapter is set.
        return null;
    }

    @Override
    public int handleVoiceAssistQuit(int cmd) {
        if (navigationAdapter != null) {
            return navigationAdapter.handleVoiceAssistQuit(cmd);
        } else {
            // 0 is returned when there is no adapter, and callers cannot tell it apart from an
            // adapter result of 0.
            return 0;
        }
    }

    @Override
    public int getRouteState(int recommendId) {
        if (navigationAdapter != null) {
            return navigationAdapter.getRouteState(recommendId);
        }
        return 0;
    }

    @Override
    public List<LatLng> enterModifyDest() {
        List<LatLng> latLngs = null;
        if (navigationAdapter != null) {
            latLngs = navigationAdapter.enterModifyDest();
        }
        // Stays null when there is no adapter; callers must handle null as well as an empty list.
        return latLngs;
    }

    /** The presenters' view-mode switch is the controller's setNavigationModel (window shown, traffic data cleared). */
    @Override
    public void setViewMode(NavigationAdapter.ViewMode mode) {
        setNavigationModel(mode);
    }

    @Override
    public boolean isFullNav() {
        return isNonLightViewMode();
    }

    @Override
    public boolean isFullNavMode() {
        return isNonLightViewMode();
    }

    private void resetNavView() {
        // Both managers are reset together so that skin lookups and the night-mode flag agree.
        SkinManager.getInstance().setNightMode(false);
        SkinResourceManager.getInstance().setNightMode(false);
    }
}
