package com.didi.sdk.map.common.base;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapEvent;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.model.MapListener;
import com.didi.sdk.map.common.base.recommend.RecommendPoiSelector;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The base of a map page's pin controller: the host, its recommended points, the count that tells a
 * pin's latest request from older ones, the drag state, and the map listener that hands a camera that
 * moved to another centre on to {@link #onCenterChanged()} while the pin is shown.
 */
public abstract class BaseController {
    protected MapHost mapHost;
    protected final RecommendPoiSelector poiSelector;
    protected final AtomicInteger changeCount = new AtomicInteger();
    protected final MapListener mapListener = new CameraListener();
    protected boolean started;
    protected boolean stopped;
    protected boolean scrolled;
    protected boolean pendingIncrement;
    protected boolean ignoreNextMove;
    protected float lastZoom = -1;
    /** The bubble the page shows over the pin, and the one bound to it. */
    protected Bubble btnView;
    protected Bubble cachedBubble;

    private LatLng lastCenter;

    protected BaseController(MapHost mapHost) {
        this.mapHost = mapHost;
        this.poiSelector = new RecommendPoiSelector(mapHost);
    }

    public MapHost getMapHost() {
        return mapHost;
    }

    /** Whether a request made under this count is still the latest one. */
    public boolean isLatestRequest(int requestId) {
        return changeCount.get() == requestId;
    }

    public abstract void onMapStopMove(boolean isNecessaryAbsorb);

    protected abstract void onMapEvent(MapEvent event);

    protected abstract void refreshDeparture();

    protected abstract void onScroll();

    protected abstract void onCenterChanged();

    /** The map's centre, or null before it has a camera. */
    protected LatLng getLastLocation() {
        Map map = mapHost == null ? null : mapHost.getMap();
        CameraPosition position = map == null ? null : map.getCameraPosition();
        return position == null ? null : position.target;
    }

    /** Ties the controller to its map again: moves from now on are its own. */
    protected void attach() {
        stopped = false;
        lastCenter = getLastLocation();
    }

    protected Bubble bindBubble(Bubble bubble) {
        return bubble;
    }

    protected void handleMapStable(boolean isNecessaryAbsorb) {
        if (started) {
            onMapStopMove(isNecessaryAbsorb);
        }
    }

    protected void resetScrollState() {
        scrolled = false;
        pendingIncrement = false;
    }

    protected void onScrollStop() {
        ignoreNextMove = false;
        resetScrollState();
    }

    private class CameraListener implements MapListener, Map.OnCameraChangeListener, Map.OnMapGestureListener {
        @Override
        public void onCameraChange(CameraPosition position) {
            if (!started || stopped || position == null) {
                return;
            }
            lastZoom = (float) position.zoom;
            LatLng center = position.target;
            if (GeoUtils.isSameLocation(center, lastCenter)) {
                return;
            }
            lastCenter = center;
            if (ignoreNextMove) {
                ignoreNextMove = false;
                return;
            }
            onCenterChanged();
        }
    }
}
