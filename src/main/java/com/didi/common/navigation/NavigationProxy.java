/*
 * Wraps a navigation implementation behind a facade that guards every call against a missing
 * delegate. The constructor builds the delegate through a factory for the given map and app key.
 * It also registers a map listener so that each vendor change destroys the current delegate and
 * builds a new one. Each public method forwards to whatever delegate exists at call time, or else
 * does nothing or returns a fixed fallback such as true, false, 0, -1, an empty array, an empty
 * string or null. The proxy keeps no copy of earlier settings or callbacks, so a rebuilt delegate
 * starts without them. Call destroy() to unregister the listener and release the delegate.
 */
package com.didi.common.navigation;

import android.content.Context;
import android.util.Log;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.internal.ZoomPointElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.adapter.base.NavigationImpl;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.navi.AttachRouteCallback;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze.RouteListCallback;
import com.didi.common.navigation.callback.navi.RoutePersonalCallback;
import com.didi.common.navigation.callback.navi.RouteChangeCallback;

import java.util.List;

public class NavigationProxy {

    /**
     * Holds the current implementation. It is null whenever the factory threw, and it is replaced
     * after every vendor change, so callers must not cache what it returns across such a change.
     */
    protected NavigationImpl delegate;

    /**
     * Kept only so destroy() can unregister the listener from the same map it was added to.
     */
    private Map map;
    /**
     * The exact listener instance is stored because removal needs the same object that was
     * registered.
     */
    private Map.OnMapVendorChangeListener mapCallback;

    /**
     * The first delegate is built before the listener is registered, so constructing the proxy
     * triggers exactly one factory call.
     */
    public NavigationProxy(Context context, final Map map, final String appKey) {
        this.map = map;
        createNavigation(context, map, appKey);
        // Recreate the navigation delegate whenever the map vendor changes.
        mapCallback = new Map.OnMapVendorChangeListener() {
            @Override
            public void onMapVendorChanged(MapVendor mapVendor) {
                // Rebuilds with the map's own context rather than the constructor's context, and
                // with the app key captured from the constructor.
                createNavigation(map.getContext(), map, appKey);
            }
        };
        map.addOnMapVendorChangeListener(mapCallback);
    }

    /**
     * Any exception from the factory leaves delegate null, and the whole proxy then acts as a
     * no-op. On a vendor change the old delegate is destroyed here before it is replaced.
     */
    private void createNavigation(Context context, Map map, String appKey) {
        try {
            if (null != delegate) {
                delegate.destroy();
            }
            delegate = SctxFactory.createSctxPassenger(context, map, appKey);
        } catch (Exception e) {
            Log.e("NavigationProxy", "Failed to create navigation delegate", e);
            delegate = null;
        }
    }

    public void setAttachRouteCallback(AttachRouteCallback attachRouteCallback) {
        if (null != delegate) {
            delegate.setAttachRouteCallback(attachRouteCallback);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (null != delegate) {
            delegate.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    public void setAutoZoomToNaviRoute(boolean autoZoomMap) {
        if (null != delegate) {
            delegate.setAutoZoomToNaviRoute(autoZoomMap);
        }
    }

    /**
     * Falls back to true when no delegate exists, while isShown() falls back to false.
     */
    public boolean isAutoZoomToNaviRoute() {
        if (null != delegate) {
            return delegate.isAutoZoomToNaviRoute();
        }
        return true;
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        if (null != delegate) {
            delegate.setCarMarkerBitmap(bitmap);
        }
    }

    public void setCarAnimateDuration(int duration) {
        if (null != delegate) {
            delegate.setCarAnimateDuration(duration);
        }
    }

    public void setRouteChangeCallback(RouteChangeCallback routeChangeCallback) {
        if (null != delegate) {
            delegate.setRouteChangeCallback(routeChangeCallback);
        }
    }

    public void setRoutePassPointInfoCallback(RouteListCallback callback) {
        if (null != delegate) {
            delegate.setRoutePassPointInfoCallback(callback);
        }
    }

    /**
     * The four setOrderProperty overloads differ only in their trailing optional arguments: the
     * display names and the encrypt string. Each forwards to the delegate overload with the same
     * parameter list.
     */
    public void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to,
                                 LatLng driver, String carStyle, long dest, String encrypt) {
        if (null != delegate) {
            delegate.setOrderProperty(orderId, bizId, stage, from, to, driver, carStyle, dest, encrypt);
        }
    }

    public void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to,
                                 LatLng driver, String carStyle, long dest) {
        if (null != delegate) {
            delegate.setOrderProperty(orderId, bizId, stage, from, to, driver, carStyle, dest);
        }
    }

    public void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to,
                                 LatLng driver, String carStyle, long dest,
                                 String originDisplayName, String destDisplayName, String encrypt) {
        if (null != delegate) {
            delegate.setOrderProperty(orderId, bizId, stage, from, to, driver, carStyle, dest,
                    originDisplayName, destDisplayName, encrypt);
        }
    }

    public void setOrderProperty(String orderId, int bizId, int stage, LatLng from, LatLng to,
                                 LatLng driver, String carStyle, long dest,
                                 String originDisplayName, String destDisplayName) {
        if (null != delegate) {
            delegate.setOrderProperty(orderId, bizId, stage, from, to, driver, carStyle, dest,
                    originDisplayName, destDisplayName);
        }
    }

    public void show() {
        if (null != delegate) {
            delegate.show();
        }
    }

    public void hide() {
        if (null != delegate) {
            delegate.hide();
        }
    }

    public boolean isShown() {
        if (null != delegate) {
            return delegate.isShown();
        }
        return false;
    }

    public void setGlobal(boolean value) {
        if (null != delegate) {
            delegate.setGlobal(value);
        }
    }

    public void setGlobalOmegaHashMapParams(java.util.Map<String, Object> params) {
        if (null != delegate) {
            delegate.setGlobalOmegaHashMapParams(params);
        }
    }

    public void setProductId(String productId) {
        if (null != delegate) {
            delegate.setProductId(productId);
        }
    }

    public void setCountryId(String countryId) {
        if (null != delegate) {
            delegate.setCountryId(countryId);
        }
    }

    /**
     * Returns a new empty array when there is no delegate, so callers can read its length without
     * a null check.
     */
    public byte[] getOrderRouteRequest() {
        if (null != delegate) {
            return delegate.getOrderRouteRequest();
        }
        return new byte[0];
    }

    public void setOrderRouteResponse(byte[] bytes) {
        if (null != delegate) {
            delegate.setOrderRouteResponse(bytes);
        }
    }

    /**
     * Falls back to 0 when no delegate exists, as getOrderStage, getLeftEta and getLeftDistance
     * also do.
     */
    public long getCurrentRouteId() {
        if (null != delegate) {
            return delegate.getCurrentRouteId();
        }
        return 0;
    }

    public int getOrderStage() {
        if (null != delegate) {
            return delegate.getOrderStage();
        }
        return 0;
    }

    /**
     * May return null either because there is no delegate or because the delegate itself returned
     * null.
     */
    public LatLng getCurrentDriverPosition() {
        if (null != delegate) {
            return delegate.getCurrentDriverPosition();
        }
        return null;
    }

    /**
     * The listener is removed before the delegate is destroyed, so a vendor change arriving
     * afterwards can no longer build a fresh delegate. The field is not cleared, so later calls
     * still reach the destroyed delegate.
     */
    public void destroy() {
        if (null != map && null != mapCallback) {
            map.removeOnMapVendorChangeListener(mapCallback);
        }
        if (null != delegate) {
            delegate.destroy();
        }
    }

    public int getLeftEta() {
        if (null != delegate) {
            return delegate.getLeftEta();
        }
        return 0;
    }

    public int getLeftDistance() {
        if (null != delegate) {
            return delegate.getLeftDistance();
        }
        return 0;
    }

    /**
     * Returns null without a delegate, so callers must check before touching the marker.
     */
    public Marker getCarMarker() {
        if (null != delegate) {
            return delegate.getCarMarker();
        }
        return null;
    }

    /**
     * Deprecated in favour of the overloads below that take explicit zoom points.
     */
    @Deprecated
    public void zoomToNaviRoute() {
        if (null != delegate) {
            delegate.zoomToNaviRoute();
        }
    }

    public void setNavLogger(NavLogger logger) {
        if (null != delegate) {
            delegate.setNavLogger(logger);
        }
    }

    public void setEraseHistoryTrack(boolean erase) {
        if (null != delegate) {
            delegate.setEraseHistoryTrack(erase);
        }
    }

    /**
     * Passes both lists through unchanged; this proxy checks neither their sizes nor whether they
     * match.
     */
    public void zoomToNaviRoute(List<LatLng> zoomPoints, List<ZoomPointElement> zoomPointsElements) {
        if (null != delegate) {
            delegate.zoomToNaviRoute(zoomPoints, zoomPointsElements);
        }
    }

    public void zoomToNaviRoute(List<LatLng> zoomPoints) {
        if (null != delegate) {
            delegate.zoomToNaviRoute(zoomPoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> points, List<ZoomPointElement> elements) {
        if (null != delegate) {
            delegate.setZoomPointsElements(points, elements);
        }
    }

    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (null != delegate) {
            delegate.setZoomPoints(zoomPoints);
        }
    }

    public void setTrafficDownloaderEnabled(boolean enabled) {
        if (null != delegate) {
            delegate.setTrafficDownloaderEnabled(enabled);
        }
    }

    /**
     * Uses an early return, which behaves the same as the positive null check used by the methods
     * above.
     */
    public void setRoutePersonalCallback(RoutePersonalCallback routePersonalCallback) {
        if (null == delegate) {
            return;
        }
        delegate.setRoutePersonalCallback(routePersonalCallback);
    }

    public void setClientVersion(String clientVersion) {
        if (null == delegate) {
            return;
        }
        delegate.setClientVersion(clientVersion);
    }

    public void setPsgBizType(int isBizBusiness) {
        if (null == delegate) {
            return;
        }
        delegate.setPsgBizType(isBizBusiness);
    }

    public void setDebugUrls(boolean isDebug) {
        if (null == delegate) {
            return;
        }
        delegate.setDebugUrls(isDebug);
    }

    /**
     * Returns an empty string rather than null when there is no delegate.
     */
    public String getSubBubbleInfo() {
        if (null != delegate) {
            return delegate.getSubBubbleInfo();
        }
        return "";
    }

    /**
     * Overload whose flag tells the delegate whether to parse the personal data right away; the
     * single-argument form leaves that choice to the delegate.
     */
    public void setOrderRouteResponse(byte[] response, boolean needParsePersonalDataImmediately) {
        if (null == delegate) {
            return;
        }
        delegate.setOrderRouteResponse(response, needParsePersonalDataImmediately);
    }

    /**
     * Returns -1 when no delegate exists.
     */
    public int getOrderRouteParseRet() {
        if (null != delegate) {
            return delegate.getOrderRouteParseRet();
        }
        return -1;
    }

    /**
     * Lifecycle hooks meant to be driven by the host's resume and pause events. After a vendor
     * change they reach only the new delegate.
     */
    public void onResume() {
        if (null != delegate) {
            delegate.onResume();
        }
    }

    public void onPause() {
        if (null != delegate) {
            delegate.onPause();
        }
    }
}
