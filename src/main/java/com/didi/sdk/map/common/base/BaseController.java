package com.didi.sdk.map.common.base;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapEvent;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.drag.DragHandler;
import com.didi.sdk.map.common.base.marker.PoiMarkerManager;
import com.didi.sdk.map.common.base.model.CityInfo;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.model.MapListener;
import com.didi.sdk.map.common.base.recommend.RecommendPoiSelector;

import com.sdk.poibase.model.RpcPoi;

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
    /** The host's map and context; the POI marks around the pin and the drop-off fence's snapping. */
    protected final Map map;
    protected final Context context;
    protected final PoiMarkerManager markerManager;
    protected final DragHandler dragHandler;
    /** The city the pin was started in, and whether the pin still has to settle on a point. */
    protected CityInfo cityInfo;
    protected boolean needSettle;

    private LatLng lastCenter;

    protected BaseController(MapHost mapHost) {
        this.mapHost = mapHost;
        this.poiSelector = new RecommendPoiSelector(mapHost);
        this.map = mapHost.getMap();
        this.context = mapHost.getContext();
        this.markerManager = new PoiMarkerManager(mapHost);
        this.dragHandler = new DragHandler(mapHost);
    }

    public MapHost getMapHost() {
        return mapHost;
    }

    /** Whether a request made under this count is still the latest one. */
    public boolean isLatestRequest(int requestId) {
        return changeCount.get() == requestId;
    }

    public abstract void onMapStopMove(boolean isNecessaryAbsorb);

    protected void onMapEvent(MapEvent event) {
    }

    protected void refreshDeparture() {
        onRefresh();
    }

    protected void onRefresh() {
    }

    protected abstract void onScroll();

    /** The camera came to rest on another centre: by default the map is idle and the pin settles there. */
    protected void onCenterChanged() {
        onMapIdle();
        handleMapStable(pendingIncrement);
        resetScrollState();
    }

    protected void onMapIdle() {
    }

    /** Every camera move, before it is known to change the centre. */
    protected void onCameraChange(CameraPosition position) {
    }

    /** The city of the page's start, else none. */
    protected CityInfo loadCityInfo(Context context) {
        RpcPoi start = mapHost.getStartPoi();
        return start == null || start.base_info == null ? null : new CityInfo(start.base_info.city_name, start.base_info.city_id);
    }

    /** A pin that starts: no zoom seen yet, no drag, a fresh request count and no pending settle. */
    protected void initState() {
        lastZoom = -1;
        needSettle = false;
        resetScrollState();
        changeCount.incrementAndGet();
        attach();
    }

    /** Forgets the bubbles bound to the pin. */
    protected void clearListeners() {
        btnView = null;
        cachedBubble = null;
    }

    /** Drops a pending load: answers to requests made so far no longer count. */
    protected void cancelLoadHandler(boolean pending) {
        changeCount.incrementAndGet();
        pendingIncrement = pending;
    }

    /** The map's centre, or null before it has a camera. */
    public LatLng getLastLocation() {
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
            BaseController.this.onCameraChange(position);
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
