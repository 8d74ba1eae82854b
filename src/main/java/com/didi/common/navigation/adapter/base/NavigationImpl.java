package com.didi.common.navigation.adapter.base;

import com.didi.common.map.internal.ZoomPointElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.navi.AttachRouteCallback;
import com.didi.common.navigation.callback.navi.RouteChangeCallback;
import com.didi.common.navigation.callback.navi.RoutePersonalCallback;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze.RouteListCallback;

import java.util.List;

/**
 * A map vendor's shared-trip navigation for the passenger: the order it follows (ids, stage, ends, the
 * driver), its order route's request and answer, the driver's car on the map, what is left of the trip,
 * and how the route is shown and zoomed.
 */
public interface NavigationImpl {
    void setAttachRouteCallback(AttachRouteCallback attachRouteCallback);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setAutoZoomToNaviRoute(boolean autoZoomMap);

    boolean isAutoZoomToNaviRoute();

    void setCarMarkerBitmap(BitmapDescriptor bitmap);

    void setCarAnimateDuration(int duration);

    void setRouteChangeCallback(RouteChangeCallback routeChangeCallback);

    void setRoutePassPointInfoCallback(RouteListCallback callback);

    void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to, LatLng driver, String carStyle, long dest, String encrypt);

    void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to, LatLng driver, String carStyle, long dest);

    void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to, LatLng driver, String carStyle, long dest, String originDisplayName, String destDisplayName, String encrypt);

    void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to, LatLng driver, String carStyle, long dest, String originDisplayName, String destDisplayName);

    void show();

    void hide();

    boolean isShown();

    void setGlobal(boolean value);

    void setGlobalOmegaHashMapParams(java.util.Map<String, Object> params);

    void setProductId(String productId);

    void setCountryId(String countryId);

    byte[] getOrderRouteRequest();

    void setOrderRouteResponse(byte[] bytes);

    long getCurrentRouteId();

    int getOrderStage();

    LatLng getCurrentDriverPosition();

    void destroy();

    int getLeftEta();

    int getLeftDistance();

    Marker getCarMarker();

    void zoomToNaviRoute();

    void setNavLogger(NavLogger logger);

    void setEraseHistoryTrack(boolean erase);

    void zoomToNaviRoute(List<LatLng> zoomPoints, List<ZoomPointElement> zoomPointsElements);

    void zoomToNaviRoute(List<LatLng> zoomPoints);

    void setZoomPointsElements(List<LatLng> points, List<ZoomPointElement> elements);

    void setZoomPoints(List<LatLng> zoomPoints);

    void setTrafficDownloaderEnabled(boolean enabled);

    void setRoutePersonalCallback(RoutePersonalCallback routePersonalCallback);

    void setClientVersion(String clientVersion);

    void setPsgBizType(int isBizBusiness);

    void setDebugUrls(boolean isDebug);

    String getSubBubbleInfo();

    void setOrderRouteResponse(byte[] response, boolean needParsePersonalDataImmediately);

    int getOrderRouteParseRet();

    void onResume();

    void onPause();
}
