/*
 * Drives the map shown for the send-off trip: once the map is ready it turns the map's own
 * location marker into the car icon, centers the camera on the latest location at zoom 17, and
 * keeps that marker and the geofence overlays in step with location updates. Fence requests that
 * arrive over EventBus before the map exists are queued in pendingEvents and replayed in
 * onMapReady. After that, each request replaces or removes the overlay with the same id in fences.
 * Dragging locks the map in the view and a touch lowers the marker; once the map settles, a
 * delayed runnable re-centers the camera and raises the marker again. onStop tears down the view,
 * subscriptions, timers and overlays that onStart set up.
 */
package com.didi.nav.sdk.driver.business.sendoff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.widget.ImageView;

import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BusinessPresenter;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.fence.FenceOverlay;
import com.didi.nav.sdk.driver.fence.FenceRequest;
import com.didi.nav.sdk.driver.tracker.Tracker;
import com.didi.nav.sdk.driver.utils.RouteUtils;
import com.didi.sdk.util.BitmapUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.RouteInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 送机业务的地图 Presenter
 */
public class SendoffExBusinessPresenter extends BusinessPresenter<RouteInfo> implements SendoffContract.Presenter {

    private static final String TAG = "SendoffExBusinessPresenter";

    private static final int REQUEST_CODE = 0x65;
    private static final int STABLE_DELAY_MS = 8000;
    private static final int ZOOM_DELAY_MS = 8000;
    /**
     * Latest valid fix accepted by onLocationChanged; zoomToBestView asks the location manager for
     * its last location only while this is still null.
     */
    private DIDILocation lastLocation;
    /**
     * Null until onMapReady runs; onXiaoShenCheChangeEvent uses that to decide between queueing
     * and applying a fence request.
     */
    private DidiMap didiMap;
    private Context viewContext;
    private MarkerFactory markerFactory;
    /**
     * Cleared in onStop, so map-ready, gesture and event callbacks that check it do nothing after
     * the presenter stops.
     */
    private SendoffContract.View view;
    private LatLng lastLatLng;
    private boolean isStopped;
    private boolean mapVisible = true;
    /**
     * The map's built-in location marker, taken over in onMapReady; z-index 2 keeps it on top, 0
     * drops it while the user handles the map.
     */
    private Marker marker;
    /**
     * Built without a Looper argument, so it posts to the thread that constructs the presenter;
     * onStop removes every pending callback.
     */
    private Handler handler = new Handler();
    /**
     * Keyed by fence id and holding only add requests (type 1) received before the map was ready;
     * a later non-add request for the same id deletes the entry, so it is never replayed.
     */
    private final Map<Long, FenceRequest> pendingEvents = new HashMap();

    /**
     * Live overlays keyed by fence id; handleFenceRequest removes any old overlay first, so there
     * is at most one per id.
     */
    protected final Map<Long, FenceOverlay> fences = new HashMap<>();
    /**
     * 地图手势监听
     */
    private MapGestureListener gestureListener = new MapGestureListener() {

        @Override
        public boolean onDown(float v, float v1) {
            // Lowers the marker as soon as a touch begins; cameraCallback or zoomRunnable puts it
            // back on top.
            setMarkerZIndex(false);
            return false;
        }

        @Override
        public boolean onUp(float v, float v1) {
            return false;
        }

        @Override
        public boolean onSingleTap(float v, float v1) {
            return false;
        }

        @Override
        public boolean onDoubleTap(float v, float v1) {
            return false;
        }

        @Override
        public boolean onLongPress(float v, float v1) {
            return false;
        }

        @Override
        public boolean onLongPressUp(float v, float v1) {
            return false;
        }

        @Override
        public boolean onScroll(float v, float v1) {
            return false;
        }

        @Override
        public boolean onFling(float v, float v1) {
            return false;
        }

        @Override
        public boolean onMove(float v, float v1) {
            if (view != null) {
                LogUtils.d(TAG, "onMove");
                // Locks the map while the user drags it; zoomToBestView unlocks it again.
                view.setMapLocked(true);
            }
            return false;
        }

        @Override
        public boolean onMapStart() {
            return false;
        }

        @Override
        public boolean onMapEnd() {
            return false;
        }

        @Override
        public boolean onRotate(float v) {
            return false;
        }

        @Override
        public boolean onScale(float v) {
            return false;
        }

        @Override
        public boolean onTwoFingerMove(float v, float v1) {
            return false;
        }

        @Override
        public boolean onPinch(float v, float v1) {
            return false;
        }

        @Override
        public boolean onRotateAndScale(PointF pointF, PointF pointF1, double v, double v1) {
            return false;
        }

        @Override
        public boolean onRotateAround(PointF pointF, PointF pointF1, float v) {
            return false;
        }

        @Override
        public boolean onSlide(float v, float v1) {
            return false;
        }


        @Override
        public void onMapStable() {
            // Removing before posting means only the last settle counts: stable at 0 s and again
            // at 3 s re-centers at 11 s, not at 8 s.
            handler.removeCallbacks(zoomRunnable);
            handler.postDelayed(zoomRunnable ,ZOOM_DELAY_MS);
        }
    };

    private Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            // zoomToBestView lowers the marker before animating; the next call raises it at once
            // instead of waiting for the camera callback.
            zoomToBestView();
            setMarkerZIndex(true);
        }
    };

    /**
     * Raises the marker whether the camera animation ends normally or is cancelled, so a cancelled
     * animation does not leave the marker below other overlays.
     */
    private DidiMap.CameraCallback cameraCallback = new DidiMap.CameraCallback() {
        @Override
        public void onFinish() {
            setMarkerZIndex(true);
        }

        @Override
        public void onCancel() {
            setMarkerZIndex(true);
        }
    };

    public SendoffExBusinessPresenter(SendoffContract.View view) {
        super(view.getContext());
        this.view = view;
        // Registers this presenter with the view before anything else uses it.
        view.setPresenter(this);
        this.viewContext = view.getContext();
    }

    @Override
    public void onStart(final RouteInfo state) {
        if (view == null) {
            return;
        }

        isStopped = false;

        // The map arrives asynchronously; until this callback runs, didiMap stays null and fence
        // requests are queued.
        view.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                // onStop may run before the map is ready; the null view then skips all setup.
                if (view == null) {
                    return;
                }


                SendoffExBusinessPresenter.this.didiMap = didiMap;
                didiMap.addGestureListener(gestureListener);
                // Replays queued add requests now that didiMap is set; handleFenceRequest needs
                // the map to build overlays.
                for (FenceRequest event : pendingEvents.values()) {
                    handleFenceRequest(event);
                }
                markerFactory = new MarkerFactory(viewContext, didiMap);
                // The map is cast to its extended interface to reach the built-in location marker.
                setMarker(((DidiMapExt) didiMap).getLocationMarker());
                zoomToBestView();
                // When the route has a start point with coordinates, markerFactory places a marker
                // there; without one, no marker is placed.
                LatLng latLng = null;
                RouteInfo routeInfo = state;
                if (routeInfo != null) {
                    RoutePoint routePoint = routeInfo.getStartPoint();
                    if (routePoint != null && routePoint.latLng != null) {
                        latLng = new LatLng(routePoint.latLng.latitude, routePoint.latLng.longitude);
                    }
                }
                if (latLng != null) {
                    markerFactory.moveMarker(latLng, 98);
                }
            }
        });

        // From here FenceRequest, MsgViewEvent and MapVisibleEvent are delivered on the main
        // thread until onStop unregisters.
        EventBus.getDefault().register(this);
        LogUtils.i(TAG, "onStart()");
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
        this.marker.setClickable(false);
        this.marker.setZIndex(2);
        // The car icon is resized for the screen density by scaleBitmap before it is set.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(scaleBitmap(BitmapDescriptorFactory.fromResource(R.drawable.nav_car_marker_icon).getBitmap(context))));
        this.marker.setVisible(true);
    }

    @Override
    public void onStop() {
        isStopped = true;

        if (markerFactory != null) {
            markerFactory.destroy();
        }
        // The view is dismissed and cleared first, so map callbacks that arrive later bail out on
        // the null check.
        view.dismiss();
        view = null;

        EventBus.getDefault().unregister(this);

        // Stops any pending zoomRunnable from re-centering the map after the presenter has
        // stopped.
        handler.removeCallbacksAndMessages(null);
        if (marker != null) {
            setMarkerZIndex(false);
            marker.setVisible(false);
        }
        if (didiMap != null && gestureListener != null) {
            didiMap.removeGestureListener(gestureListener);
        }
        // Removes each overlay from the map before dropping the references; clearing pendingEvents
        // stops a later onMapReady from replaying old requests.
        for(FenceOverlay geoFence : fences.values()) {
            geoFence.removeFence();
        }
        fences.clear();
        pendingEvents.clear();
        LogUtils.i(TAG, "onStop()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaoShenCheChangeEvent(FenceRequest event) {
        // Before the map exists, the latest request per id wins: add id 7 and then remove id 7
        // leaves nothing to replay.
        if (didiMap == null) {
            if (event != null) {
                LogUtils.i(TAG, "onXiaoShenCheChangeEvent: didiMap == null, event.id = "
                        + event.getFenceId() +"event.type = " + event.getFenceType());
                if (event.getFenceType() == 1) {
                    pendingEvents.put(event.getFenceId(), event);
                } else {
                    pendingEvents.remove(event.getFenceId());
                }
            }
            return;
        }
        // Once the map exists, requests are applied directly and anything still queued is dropped.
        pendingEvents.clear();
        handleFenceRequest(event);
    }

    private void handleFenceRequest(FenceRequest event) {
        if (event != null) {
            LogUtils.i(TAG, "handleFenceRequest: event.id = "
                    + event.getFenceId() +", event.type = " + event.getFenceType());
            // Any existing overlay for the id is removed first, so type 1 replaces it and any
            // other type only removes it.
            FenceOverlay fence = fences.get(event.getFenceId());
            if (fence != null) {
                fence.removeFence();
                fences.remove(event.getFenceId());
            }

            if (event.getFenceType() == 1) {
                // New overlays start hidden and are then fed location updates through
                // onLocationChanged.
                FenceOverlay geo = new FenceOverlay(context, didiMap);
                geo.setFence(event.getFenceId(), event.getPoints(), event.getListener());
                geo.hideFence();
                fences.put(event.getFenceId(), geo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent msgEvent) {
        if (view == null || msgEvent == null) {
            return;
        }
        // MsgViewEvent shows or hides the view; a null event or a stopped presenter is ignored.
        if (msgEvent.isShow()) {
            view.show();
        } else {
            view.hide();
        }
    }

    private void zoomToBestView() {
        // If neither the cached fix nor the location manager supplies a location, the camera does
        // not move, but the marker has already been lowered.
        if (lastLocation == null) {
            lastLocation = DIDILocationManager.getInstance(context).getLastLocation();
        }
        setMarkerZIndex(false);
        if (lastLocation != null) {
            LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latlng, 17.0f);
            // The camera animates and the view unlocks only while both the map and the view are
            // present.
            if (didiMap != null && view != null) {
                LogUtils.d(TAG, "zoomToBestView");
                didiMap.animateCamera(cu,cameraCallback);
                view.setMapLocked(false);
            }
        }
    }
    @Override
    public void onLocationChanged(DIDILocation didiLocation) {
        super.onLocationChanged(didiLocation);
        if (didiLocation == null) {
            return;
        }
        LatLng latLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
        // Invalid coordinates are dropped before anything is stored, so lastLocation and
        // lastLatLng only ever hold valid fixes.
        if (!MapUtils.isValidLatLng(latLng)) {
            return;
        }
        this.lastLatLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
        this.lastLocation = didiLocation;
        // The fix's bearing rotates the marker as it animates to the new position.
        float rotate = didiLocation.getBearing();
        moveMarker(lastLatLng, rotate);
        // Each fence overlay gets every accepted fix.
        for (FenceOverlay geoFence : fences.values()) {
            geoFence.onLocationChanged(didiLocation);
        }
    }

    @Override
    public void onMapStatusChanged(int destStatus) {
        // Every status change re-centers the camera, whatever destStatus is.
        zoomToBestView();
    }

    @Override
    public void onClick() {
        Tracker.getInstance().report("5");
        RouteUtils.showRoute(context, false, "", false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent mapVisibleEvent) {
        if (mapVisibleEvent != null) {
            mapVisible = mapVisibleEvent.isVisible();
        }
    }

    private void moveMarker(LatLng latLng, float bearing) {
        if (marker != null && latLng != null) {
            marker.moveTo(true, latLng, bearing);
        }
    }

    private Bitmap scaleBitmap(Bitmap source) {
        // The scale is density divided by 3: at density 2.0 a 90×90 bitmap becomes 60×60, and at
        // density 3.0 it is returned unchanged.
        float scale = context.getResources().getDisplayMetrics().density / 3;
        if (scale == 1) {
            return source;
        }
        return BitmapUtil.scaleBitmap(source, source.getWidth() * scale, source.getHeight() * scale, ImageView.ScaleType.CENTER_CROP, true);
    }

    /**
     * 2 keeps the marker on top and 0 drops it; a missing marker is ignored.
     */
    private void setMarkerZIndex(boolean top) {
        if (marker == null) {
            return;
        }
        if (top) {
            marker.setZIndex(2);
        } else {
            marker.setZIndex(0);
        }
    }
}
