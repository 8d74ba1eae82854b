/*
 * Wraps a single vendor-specific navigation driver and forwards each call to it, so callers keep
 * one object across map vendor changes. The driver is built through SctxFactory from the map's
 * current vendor, and it is rebuilt whenever the map reports a vendor change. Every forwarding
 * method checks the driver for null first and then does nothing or returns a fixed default (0,
 * false or null). The methods marked synchronized share this object's monitor with the
 * vendor-change listener, so they never run while the driver is being swapped.
 */
package com.didi.common.navigation;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.internal.IMapElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.navi.GetLatestLocationListener;
import com.didi.common.navigation.callback.navi.NaviCallback;
import com.didi.common.navigation.callback.navi.SearchOffRouteCallback;
import com.didi.common.navigation.callback.navi.SearchRouteCallback;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.data.DriverProperty;
import com.didi.common.navigation.data.NavLocation;
import com.didi.common.navigation.data.NaviRoute;
import com.didi.common.navigation.proxy.sctx.ISctxDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航相关功能代理
 */
public class NaviDelegate {

    /**
     * Builds a driver straight away. With a null map the factory's getMapVendor call throws a
     * NullPointerException, which initNavigation catches, so navigation starts as null.
     */
    public NaviDelegate(final Context context, Map baseMap) {
        initNavigation(context, baseMap);

        // Only a non-null map can report vendor changes. Without one no listener is registered and
        // navigation is never rebuilt.
        if (baseMap != null) {
            // A vendor switch destroys the old driver and builds one for the new vendor. Settings
            // pushed into the old driver (callbacks, bitmaps, margins, logger) are not copied
            // across, so callers must set them again after a switch.
            baseMap.addOnMapVendorChangeListener(new Map.OnMapVendorChangeListener() {
                @Override
                public void onMapVendorChanged(MapVendor mapVendor) {
                    // Runs on whatever thread the map fires the listener on, so it takes this
                    // delegate's monitor before replacing navigation.
                    synchronized (NaviDelegate.this) {
                        initNavigation(context, baseMap);
                    }
                }
            });
        }
    }

    /**
     * The old driver is destroyed before its replacement is created. If destroy or creation
     * throws, navigation ends up null rather than holding the old driver. The factory also returns
     * null without throwing for vendors it has no driver for (for example AMAP), so navigation can
     * be null after a successful call.
     */
    private void initNavigation(Context context, Map map) {
        try {
            if (navigation != null) {
                navigation.destroy();
            }
            navigation = SctxFactory.createSctxDriver(context, map);
        } catch (Exception e) {
            navigation = null;
        }
    }

    /**
     * Returns 0 when there is no driver, which looks the same as a real remaining time of zero.
     */
    public int getRemainTime() {
        if (navigation != null) {
            return navigation.getRemainTime();
        }
        return 0;
    }

    public void setDriverProperty(DriverProperty driverProperty) {
        if (navigation != null) {
            navigation.setDriverProperty(driverProperty);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (navigation != null) {
            navigation.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (navigation != null) {
            navigation.setLocationMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (navigation != null) {
            navigation.setCarMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setClientVersion(String version) {
        if (navigation != null) {
            navigation.setClientVersion(version);
        }
    }

    public void setDriverConfig(boolean isOrderDriver, DriverNavType type) {
        if (navigation != null) {
            navigation.setDriverConfig(isOrderDriver, type);
        }
    }

    public void setNavLogger(NavLogger naviLogger) {
        if (navigation != null) {
            navigation.setNavLogger(naviLogger);
        }
    }

    public void setSearchRouteCallbck(SearchRouteCallback searchRouteCallback) {
        if (navigation != null) {
            navigation.setSearchRouteCallbck(searchRouteCallback);
        }
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback SearchOffRouteCallback) {
        if (navigation != null) {
            navigation.setSearchOffRouteCallback(SearchOffRouteCallback);
        }
    }

    /**
     * Returns false when there is no driver, the same as a driver that has not started.
     */
    public boolean isSctxStarted() {
        if (navigation != null) {
            return navigation.isSctxStarted();
        }

        return false;
    }

    /**
     * Synchronized with the listener, so a call made during a vendor switch waits and then reaches
     * the new driver.
     */
    public synchronized void setStartDestinationPosition(NavLocation driverPos, LatLng passengerStartPosition) {
        if (navigation != null) {
            navigation.setStartDestinationPosition(driverPos, passengerStartPosition);
        }
    }

    public synchronized void start(String title, int distance, int totalTime) {
        if (navigation != null) {
            navigation.start(title, distance, totalTime);
        }
    }

    /**
     * Forwards to the driver's setMarkerOvelayVisible.
     */
    public void setMarkerOverlayVisible(boolean visible) {
        if (navigation != null) {
            navigation.setMarkerOvelayVisible(visible);
        }
    }

    public synchronized void stop() {
        if (navigation != null) {
            navigation.stop();
        }
    }

    public void setGetLatestLocationListener(GetLatestLocationListener getLatestLocationListener) {
        if (navigation != null) {
            navigation.setGetLatestLocationListener(getLatestLocationListener);
        }
    }

    /**
     * Forwards to pause4Navigation, holding the same monitor as start, stop and the vendor swap.
     */
    public synchronized void pauseNavigation(NaviStatus pauseStatus) {
        if (navigation != null) {
            navigation.pause4Navigation(pauseStatus);
        }
    }

    /**
     * Returns null when there is no driver, so callers must tell null apart from whatever list the
     * driver returns.
     */
    public synchronized ArrayList<NaviRoute> startSctxNavi(NaviStatus startStatus) {
        if (navigation != null) {
            return navigation.startSctxNavi(startStatus);
        }
        return null;
    }

    public synchronized void resumeAfterNavigation(NaviStatus resumeStatus) {
        if (navigation != null) {
            navigation.resumeAfterNavigation(resumeStatus);
        }
    }

    public void setNaviCallback(NaviCallback cb) {
        if (navigation != null) {
            navigation.setNaviCallback(cb);
        }
    }

    public void zoomToNaviRoute(List<LatLng> tmpPoints) {
        if (navigation != null) {
            navigation.zoomToNaviRoute(tmpPoints);
        }
    }

    public void zoomToNaviRoute(List<LatLng> points, List<IMapElement> overlayElements) {
        if (navigation != null) {
            navigation.zoomToNaviRoute(points, overlayElements);
        }
    }

    public void setZoomPointsElements(List<LatLng> points, List<IMapElement> overlayElements) {
        if (navigation != null) {
            navigation.setZoomPointsElements(points, overlayElements);
        }
    }

    public void setZoomPoints(List<LatLng> points) {
        if (navigation != null) {
            navigation.setZoomPoints(points);
        }
    }

    /**
     * Returns null when no driver exists.
     */
    public Marker getCarMarker() {
        if (navigation != null) {
            return navigation.getCarMarker();
        }
        return null;
    }

    /**
     * Synchronized like onLocationChanged, so status updates arriving during a swap go to the new
     * driver, not the destroyed one.
     */
    public synchronized void onStatusUpdate(String provider, int status, String errMessage) {
        if (navigation != null) {
            navigation.onStatusUpdate(provider, status, errMessage);
        }
    }

    /**
     * Holds the monitor, so a location update during a swap waits until navigation points at the
     * rebuilt driver.
     */
    public synchronized void onLocationChanged(NavLocation location, int errno, String errMessage) {
        if (navigation != null) {
            navigation.onLocationChanged(location, errno, errMessage);
        }
    }

    public synchronized void setRetryCount(int count) {
        if (navigation != null) {
            navigation.setRetryCount(count);
        }
    }

    public synchronized void modifyDestination(NavLocation startPos, LatLng endPos) {
        if (navigation != null) {
            navigation.modifyDestination(startPos, endPos);
        }
    }

    /**
     * Returns false without a driver.
     */
    public synchronized boolean isArriveDest() {
        if (navigation != null) {
            return navigation.isArriveDest();
        }
        return false;
    }

    /**
     * Returns false without a driver, the same result as failed required options.
     */
    public synchronized boolean checkNaviRequriedOptions() {
        if (navigation != null) {
            return navigation.checkNaviRequriedOptions();
        }
        return false;
    }

    /**
     * Not synchronized, and it leaves navigation set. Later calls still forward to the same driver
     * object. The vendor listener stays registered, so a later switch calls destroy on it again
     * before building a new driver.
     */
    public void destroy() {
        if (navigation != null) {
            navigation.destroy();
        }
    }

    public void setTrafficIconPosition(int index, String uid, LatLng position) {
        if (navigation != null) {
            navigation.setTrafficIconPosition(index, uid, position);
        }
    }

    /**
     * Returns null when there is no driver.
     */
    public LatLng getCarPosition() {
        if (navigation != null) {
            return navigation.getCarPosition();
        }
        return null;
    }

    public LatLng getReportCarPosition() {
        if (navigation != null) {
            return navigation.getReportCarPosition();
        }
        return null;
    }

    /**
     * Forwards to the driver's IsMandatoryLocalNav. Returns false when there is no driver.
     */
    public boolean isMandatoryLocalNav() {
        if (navigation != null) {
            return navigation.IsMandatoryLocalNav();
        }
        return false;
    }

    /**
     * Null until creation succeeds, and again after any failed rebuild. Protected, so subclasses
     * can read or replace it directly, outside the synchronized methods.
     */
    protected ISctxDriver navigation;
}
