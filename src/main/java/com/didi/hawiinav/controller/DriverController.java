/*
 * Adapts a navigation engine (NaviManager) and its request client to the CarController and
 * RouteMapController interfaces, so a map screen can search, follow and redraw a route. Route
 * requests run as background tasks: a one-off search (RouteReqTask in non-poll mode), a refresh of
 * the followed route (poll mode, started by the engine's refresh listener), and a secondary search
 * (TrafficTask). Failed requests reschedule themselves on the main-thread handler with a growing
 * delay, and syncLock keeps at most one tracked route task and one traffic task in flight. Pushed,
 * pulled and fetched traffic all pass through onTrafficEvent, and a watchdog reports when updates
 * stop. Engine guidance events are relayed to the caller's guide listener, and overlay calls go to
 * a NavigationOverlay, with some settings buffered in fields until createOverlay builds it.
 */
package com.didi.hawiinav.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.log.HWLogExt;
import com.didi.hawaii.task.MapTask;
import com.didi.hawaii.utils.HWNaviUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.NaviSwitches;
import com.didi.hawiinav.common.utils.WayoutMonitor;
import com.didi.hawiinav.core.engine.car.CarController;
import com.didi.hawiinav.core.engine.car.CarRouteHelper;
import com.didi.hawiinav.core.model.DriverRouteModel;
import com.didi.hawiinav.data.route.RouteContext;
import com.didi.hawiinav.outer.NaviOuterUtils;
import com.didi.hawiinav.outer.navigation.NaviManager;
import com.didi.hawiinav.outer.navigation.NaviState;
import com.didi.hawiinav.outer.navigation.NavigationOverlay;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.outer.navigation.RequestApi;
import com.didi.hawiinav.outer.navigation.RequestApiImpl;
import com.didi.hawiinav.outer.navigation.RouteRefreshListener;
import com.didi.hawiinav.outer.navigation.RouteResponse;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.hawiinav.outer.navigation.TrafficPoller;
import com.didi.hawiinav.outer.navigation.TrafficPuller;
import com.didi.map.constant.MapConstantsUtil;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapCameraFactory;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapIcon;
import com.didi.map.outer.model.MapPoint;
import com.didi.map.outer.model.MapRegion;
import com.didi.map.route.RouteMap;
import com.didi.map.route.RouteMapController;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.RouteEventJson;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviEvent;
import com.didi.navi.outer.navigation.NaviEventAdapter;
import com.didi.navi.outer.navigation.NaviEventInfo;
import com.didi.navi.outer.navigation.NaviEventListener;
import com.didi.navi.outer.navigation.NaviGuideExtra;
import com.didi.navi.outer.navigation.NaviOptions;
import com.didi.navi.outer.navigation.NaviSegment;
import com.didi.navi.outer.navigation.NaviSettings;
import com.didi.navi.outer.navigation.NaviStatus;
import com.didi.navi.outer.navigation.NaviTracker;
import com.didi.navi.outer.navigation.NavigationMode;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.RouteGuideInfo;
import com.didi.navi.outer.navigation.RouteInfoBase;
import com.didi.navi.outer.navigation.TrafficDataListener;

import java.util.ArrayList;
import java.util.List;

import order_route_api_proto.OrderRouteApi;

public class DriverController implements CarController, RouteMapController {
    public static final int MAX_RETRY_COUNT = 15;
    private Context appContext = null;
    private NavigationOverlay naviOverlay = null;
    private RouteMap.GuideListener guideListener = null;
    private RouteReqTask routeTask = null;
    private TrafficTask trafficTask = null;
    private MapView mapView = null;
    private RouteResult currentRoute = null;
    private String routeTag = "";
    /**
     * Number of ACTION_MOVE events seen since the last ACTION_DOWN; the touch listener only reacts
     * once it passes 2.
     */
    private int touchCount = 0;
    /**
     * Whether the overlay was visible when a gesture unlocked it; resumeTask relocks only when
     * this is true.
     */
    private boolean needResume = false;
    /**
     * Delay in ms between the last qualifying drag or gesture and the relock by resumeTask; each
     * new gesture pushes it back.
     */
    private int timeoutMs = 5000;
    /**
     * Main-looper handler; the delayed runnables here (watchdog, retries, relock, request timeout)
     * and the posted overlay binds all run through it, so they execute on the UI thread in post
     * order.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private NavLocation lastLocation = null;
    private NavLocation pendingLocation = null;
    /**
     * Copy taken in setDestination; a one-off search only starts when this is set or the travel
     * mode is "bus".
     */
    private LatLng destination = null;
    private List<LatLng> viaPoints = null;
    /**
     * Node index last reported as reached by onGuideStatus; it stays -1 until then, which makes
     * collectRemainingPoints return null.
     */
    private int routeIndex = -1;
    private String travelMode = "";
    /**
     * A failed request is retried while retryCount is at most this, so with the default 27 a
     * retryCount of 28 ends the retries.
     */
    private int maxRetryCount = 27;
    private boolean autoRetry = true;
    private boolean refreshEnabled = true;
    /**
     * Attempts since the last success; PollTask and RetryTask increment it before each attempt,
     * any non-null result and the refresh listener reset it to 0, and computeRetryDelay picks its
     * back-off step from it.
     */
    private int retryCount = 0;
    /**
     * Guards routeTask and trafficTask so PollTask, RetryTask, cancelPendingTasks and the result
     * handlers agree on whether a request is in flight.
     */
    private byte[] syncLock = new byte[0];
    /**
     * Set by cancelRoute and cleared by unlockMap; both task types check it before the network
     * call and again when the result arrives, and drop the result if it is set.
     */
    private boolean cancelled = false;
    private boolean avoidTolls = false;
    private boolean naviMandatory = false;
    private boolean avoidHighway = false;
    private boolean useTraffic = true;
    private boolean routeLoading = false;
    private RouteMap.RequestCallback requestCallback = null;
    private RouteMap.RouteListener routeListener = null;
    private RouteMapController.ResultListener resultListener = null;
    private TrafficReqTask trafficReqTask = null;
    /**
     * Time of the last traffic response handled by onTrafficEvent; the watchdog compares it with
     * the current time.
     */
    private long lastUpdateTime = 0L;
    private int staleCount = 0;
    /**
     * Set when the watchdog stopped itself after three stale checks; the next traffic event sees
     * it and restarts the watchdog.
     */
    private boolean watchdogFired = false;
    /**
     * True between a request timeout being signalled (by wayoutTimeoutTask or by the retry limit
     * in the poll result handler) and the next poll result delivered to requestCallback, which
     * then reports the timeout as ended.
     */
    private boolean wayoutTimeoutActive = false;
    private TrafficPoller trafficPoller = null;
    private TrafficDataListener trafficDataListener = null;
    /**
     * Relays engine events to guideListener, reading the field at each call so a listener set
     * later is picked up and a null one drops the event; setGuideListener registers this adapter
     * with both the engine and the request client.
     */
    private NaviEventListener naviListener = new NaviEventAdapter() {
        @Override
        public void onArrived(NavArrivedEventBackInfo arrivedEventBackData) {
            if (guideListener != null) {
                guideListener.onArrived(arrivedEventBackData);
            }
        }

        @Override
        public void onStateChanged(boolean enabled) {
            if (guideListener != null) {
                guideListener.onStateChanged(enabled);
            }
        }

        @Override
        public void onRerouteState(boolean running) {
            if (guideListener != null) {
                guideListener.onRerouteState(running);
            }
        }

        @Override
        public void onRerouteStart() {
            if (guideListener != null) {
                guideListener.onRerouteStart();
            }
        }

        @Override
        public void onRerouteStart(NaviSegment segment) {
            if (guideListener != null) {
                guideListener.onRerouteStart();
            }
        }

        @Override
        public void onRouteDeviate() {
            if (guideListener != null) {
                guideListener.onRouteDeviate();
            }
        }

        @Override
        public void onNaviFinish() {
            if (guideListener != null) {
                guideListener.onNaviFinish();
            }
        }

        @Override
        public void onGuideText(RouteGuideInfo info) {
            if (guideListener != null) {
                guideListener.onGuideText(info.title, info.icon, info.level);
            }
        }

        @Override
        public void onRouteStateChanged(boolean changed) {
            if (guideListener != null) {
                guideListener.onRouteStateChanged(changed);
            }
        }

        @Override
        public void onTrafficState() {
            if (guideListener != null) {
                guideListener.onTrafficState();
            }
        }

        @Override
        public void onSpeedLimit(int limit) {
            if (guideListener != null) {
                guideListener.onSpeedLimit(limit);
            }
        }

        @Override
        public void onGuideText(String voiceText, Drawable icon) {
            if (guideListener != null) {
                guideListener.onGuideText(voiceText, icon);
            }
        }

        @Override
        public void onGuideText(String voiceText, Drawable icon, int level) {
            if (guideListener != null) {
                guideListener.onGuideText(voiceText, icon, level);
            }
        }

        @Override
        public void onGuideText(String voiceText, RouteGuideInfo info) {
            if (guideListener != null) {
                guideListener.onGuideText(voiceText, info);
            }
        }

        @Override
        public void onNaviStop() {
            if (guideListener != null) {
                guideListener.onNaviStop();
            }
        }

        @Override
        public void onNaviStart() {
            if (guideListener != null) {
                guideListener.onNaviStart();
            }
        }

        @Override
        public void onGuideStatus(String text, NaviStatus status, NaviGuideExtra extra) {
            if (guideListener != null) {
                guideListener.onGuideStatus(text, status, extra);
            }
            // remember the node index reached so a re-request only keeps the remaining via points
            if (status != null && status.reached) {
                routeIndex = status.nodeIndex;
            }
        }

        // Only the road name is forwarded, and nothing is sent when it is null.
        @Override
        public void onTextRefresh(String text, String roadName) {
            if (guideListener != null && roadName != null) {
                guideListener.onTextRefresh(roadName);
            }
        }

        @Override
        public void onRemainTime(String label, int time) {
            if (guideListener != null) {
                guideListener.onRemainTime(time);
            }
        }

        @Override
        public void onDistanceToNextEvent(String label, int distance) {
            if (guideListener != null) {
                guideListener.onSetDistanceToNextEvent(distance);
            }
        }

        @Override
        public void onVoiceBroadcast(String label, int level, long[] events) {
            if (guideListener != null) {
                guideListener.onVoiceBroadcast(level, events);
            }
        }

        // Forwards the id of each new route model; the value returned to the engine is 0
        // regardless of the listener.
        @Override
        public int onRouteModel(RouteModel routeModel) {
            if (guideListener != null && routeModel != null) {
                guideListener.onRouteId(routeModel.routeId);
            }
            return 0;
        }

        @Override
        public void onTrafficRefresh() {
            if (guideListener != null) {
                guideListener.onTrafficRefresh();
            }
        }

        @Override
        public void onRemainDistance(int distance) {
            if (guideListener != null) {
                guideListener.onRemainDistance(distance);
            }
        }

        @Override
        public void onVoiceBroadcast(ArrayList<Integer> eventTypes, ArrayList<LatLng> eventPoints) {
            if (guideListener != null) {
                guideListener.onVoiceBroadcast(eventTypes, eventPoints);
            }
        }

        @Override
        public void onGpsLost() {
            if (guideListener != null) {
                guideListener.onGpsLost();
            }
        }

        @Override
        public void onGpsRecovered() {
            if (guideListener != null) {
                guideListener.onGpsRecovered();
            }
        }

        @Override
        public void onNaviRefresh(NaviEventInfo info) {
            if (guideListener != null) {
                guideListener.onNaviRefresh(info);
            }
        }

        @Override
        public void onRouteInfo() {
            if (guideListener != null) {
                guideListener.onRouteInfo();
            }
        }

        @Override
        public void onRoadInfo(LatLng latLng) {
            if (guideListener != null) {
                guideListener.onRoadInfo(latLng);
            }
        }

        @Override
        public void onRouteRefresh() {
            if (guideListener != null) {
                guideListener.onRouteRefresh();
            }
        }

        @Override
        public void onParallelRoad(String label, ArrayList<NaviSegment> segments) {
            if (guideListener != null) {
                guideListener.onParallelRoad(label, segments);
            }
        }

        @Override
        public void onTextRefresh(String text) {
            if (guideListener != null) {
                guideListener.onTextRefresh(text);
            }
        }

        @Override
        public void onClear(boolean needRefresh) {
            if (guideListener != null) {
                guideListener.onClear(needRefresh);
            }
        }

        @Override
        public void onArrivedEvent(String arrivedEvent, NavArrivedEventBackInfo info) {
            RouteMap.GuideListener listener = guideListener;
        }

        @Override
        public void onRouteReset() {
            if (guideListener != null) {
                guideListener.onRouteReset();
            }
        }

        @Override
        public void onSetRouteState(boolean enabled) {
            if (guideListener != null) {
                guideListener.onSetRouteState(enabled);
            }
        }

        @Override
        public void onTips(String tips) {
            if (guideListener != null) {
                guideListener.onTips(tips);
            }
        }

        @Override
        public void onVoiceText(String text) {
            if (guideListener != null) {
                guideListener.onVoiceText(text);
            }
        }

        @Override
        public void onTextRefresh(ParallelRoadInfo info) {
            RouteMap.GuideListener listener = guideListener;
        }

        // Sync data is parsed as a protobuf DriverOrderRouteRes; when its event field is non-empty
        // those bytes are re-encoded and drawn on the map through sendTrafficBytes. A payload that
        // fails to parse is printed and otherwise ignored.
        @Override
        public void onNaviSync(TrafficResponse data) {
            if (data != null && data.data != null) {
                try {
                    OrderRouteApi.DriverOrderRouteRes trafficEvent = OrderRouteApi.DriverOrderRouteRes.parseFrom(data.data);
                    if (trafficEvent != null && trafficEvent.getEvent() != null && trafficEvent.getEvent().size() > 0) {
                        sendTrafficBytes(trafficEvent.getEvent().toByteArray());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNaviEnd(boolean success) {
        }

        @Override
        public void onNaviPlayback(NavigationTrafficResult resultInfo) {
        }

        @Override
        public void onNaviMessage(String json) {
        }
    };
    // a drag on the map surface pauses the auto mode and schedules its return
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each press restarts the count, so only a drag with more than two move events counts
            // as a gesture; a tap or a short jiggle leaves the overlay locked.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchCount = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ++touchCount;
            }

            // needResume is captured before unlocking, and the queued resumeTask is removed first
            // so the relock fires timeoutMs after the last qualifying move, not the first.
            // Example: with 5000 ms, qualifying moves at 0 ms and 3000 ms relock at 8000 ms.
            if (touchCount > 2 && hasOverlay()) {
                needResume = isOverlayVisible();
                setOverlayLocked(false);
                handler.removeCallbacks(resumeTask);
                handler.postDelayed(resumeTask, timeoutMs);
            }

            // Returning false leaves the event unconsumed, so the map view still receives it for
            // panning and zooming.
            return false;
        }
    };
    private int pendingCount = 0;
    /**
     * Code set by setErrorCode. A value in 20000–29999 ends the next retry decision, another
     * non-zero value makes the next computeRetryDelay return a random delay, and both uses reset
     * it to 0.
     */
    private int errorCode;
    /**
     * Timestamp of the last ETA list handed to the engine; updateEtas rejects any list that is not
     * strictly newer.
     */
    private long lastEtaTime;
    /**
     * Icons given while no overlay exists; createOverlay applies both, and bindMap applies the
     * start icon again on each bind.
     */
    private MapIcon pendingIcon;
    private MapIcon pendingEndIcon;
    /**
     * Last alpha from setOverlayAlpha; createOverlay applies it to every new overlay.
     */
    private float overlayAlpha;
    /**
     * Posted by a poll request before its network call and removed at the start of the result
     * handler, so it only runs when a refresh outlasts the configured timeout. Without
     * requestCallback it does nothing and wayoutTimeoutActive stays false.
     */
    Runnable wayoutTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (requestCallback != null) {
                wayoutTimeoutActive = true;
                requestCallback.onRequestTimeout();
                WayoutMonitor.onTimeoutStart();
                HWLog.i("", "driver wayout network timeout start");
            }
        }
    };
    /**
     * Relocks the overlay timeoutMs after the last gesture, but only if an overlay still exists
     * and it was visible when the gesture unlocked it.
     */
    private Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (!hasOverlay()) {
                return;
            }
            if (!needResume) {
                return;
            }
            setOverlayLocked(true);
        }
    };
    /**
     * Same unlock-and-delay handling as the surface touch listener, for gestures the map reports
     * itself, without any move count.
     */
    private DidiMap.GestureCallback mapGestureListener = new DidiMap.GestureCallback() {
        @Override
        public void onGesture() {
            if (hasOverlay()) {
                needResume = isOverlayVisible();
                setOverlayLocked(false);
                handler.removeCallbacks(resumeTask);
                handler.postDelayed(resumeTask, timeoutMs);
            }
        }
    };
    // reports when no traffic update arrived for three checks in a row
    Runnable watchdog = new Runnable() {
        @Override
        public void run() {
            // Runs every 65 s; a check is stale when the last traffic update is over 60 s old.
            // Example: updates stop at t=0, the checks at 65, 130 and 195 s are all stale, so the
            // third reports and the runnable stops rescheduling until onTrafficEvent calls
            // startPolling. A fresh update in between resets the count.
            if (HWSystem.currentTime() - lastUpdateTime > 60000L) {
                ++staleCount;
                if (staleCount >= 3) {
                    WayoutMonitor.onTrafficStale();
                    staleCount = 0;
                    watchdogFired = true;
                    return;
                }
            } else {
                staleCount = 0;
            }
            handler.postDelayed(watchdog, 65000L);
        }
    };
    /**
     * On each engine refresh request, unless setRefreshEnabled(false), resets retryCount and
     * replaces any queued PollTask with a poll-mode one posted at once, so a refresh does not wait
     * out a back-off delay. PollTask still skips the attempt while a route task is in flight.
     */
    private RouteRefreshListener refreshListener = new RouteRefreshListener() {
        @Override
        public void onRefresh(CarRouteHelper.RefreshEvent event) {
            if (!refreshEnabled) {
                return;
            }
            retryCount = 0;
            if (pollTask != null) {
                handler.removeCallbacks(pollTask);
            }
            pollTask = new PollTask(true);
            handler.post(pollTask);
        }
    };
    /**
     * Re-fetches traffic for the current route every 60 s, cancelling the previous TrafficReqTask
     * first; the serial executor runs fetches one at a time. It reschedules itself on every run,
     * even when there is no route.
     */
    private Runnable trafficPollTimer = new Runnable() {
        @Override
        public void run() {
            if (trafficReqTask != null) {
                trafficReqTask.cancel(true);
            }
            RouteResult route = currentRoute;
            if (route != null && route.getRouteId() != null) {
                trafficReqTask = new TrafficReqTask(route.getRouteId());
                trafficReqTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            }
            handler.postDelayed(trafficPollTimer, 60000L);
        }
    };
    RouteMap.SelectCallback selectCallback;
    private PollTask pollTask;
    private RetryTask retryTask;
    private boolean hasPendingPadding = false;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    /**
     * Callbacks from TrafficPoller. Received bytes clear trafficBlocked and go to
     * trafficDataListener, returning false when none is set; a block sets the flag, which makes
     * onPushTraffic ignore pushed data, and falls back to a delayed pull; pulled responses take
     * the same path as pushed ones.
     */
    private TrafficPuller.Listener trafficListener = new TrafficPuller.Listener() {
        @Override
        public boolean onTrafficBytes(long routeId, byte[] data) {
            trafficBlocked = false;
            return trafficDataListener != null ? trafficDataListener.onTrafficBytes(routeId, data) : false;
        }

        @Override
        public void onTrafficBlocked() {
            trafficBlocked = true;
            requestTrafficOnError();
        }

        @Override
        public void onTrafficPull(TrafficResponse traffic) {
            HWLog.i("", "driverPullTraffic");
            onTrafficEvent(traffic);
        }
    };
    LatLng currentLocation = new LatLng(116.0D, 39.0D);
    private boolean trafficBlocked;
    private final NaviManager naviManager;
    private RequestApi.Client requestManager;
    private boolean followEnabled;

    /**
     * Wires the engine, request client and traffic poller together and registers this object and
     * refreshListener with the engine. It also writes NaviState's static context and mode, which
     * are shared by every instance.
     */
    public DriverController(Context ctx) {
        this.appContext = ctx.getApplicationContext();
        NaviState.appContext = ctx.getApplicationContext();
        this.naviManager = new NaviManager(ctx, null);
        this.naviManager.setListener(this);
        this.naviManager.setNaviListener(this.refreshListener);
        this.requestManager = new RequestApiImpl(null, this.naviManager);
        NaviState.mode = 0;
        this.trafficPoller = new TrafficPoller(this.naviManager, this.requestManager);
        this.trafficPoller.setListener(this.trafficListener);
    }

    /**
     * Schedules the first watchdog check 65 s from now and clears watchdogFired, so onTrafficEvent
     * stops restarting it.
     */
    public void startPolling() {
        if (this.handler != null) {
            this.handler.postDelayed(this.watchdog, 65000L);
            this.watchdogFired = false;
        }

    }

    public void stopPolling() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.watchdog);
        }

    }

    /**
     * The adapter is registered here rather than in the constructor, so engine and request-client
     * events are relayed only after a guide listener is first set; passing null later keeps the
     * adapter registered but makes it drop events.
     */
    @Override
    public void setGuideListener(RouteMap.GuideListener listener) {
        this.guideListener = listener;
        if (this.naviManager != null) {
            this.naviManager.setNaviListenerAdapter(this.naviListener);
        }

        this.requestManager.setRequestListener(this.naviListener);
    }

    private void clearOverlay() {
        if (this.naviOverlay != null) {
            this.naviOverlay.clear();
        }

    }

    private void setPollerEnabled(boolean enabled) {
        if (this.trafficPoller != null) {
            this.trafficPoller.setEnabled(enabled);
        }

    }

    private void restartRequest(boolean delay) {
        this.trafficPoller.stop();
        this.trafficPoller.start(delay);
    }

    private void scheduleRequest(boolean halt, long delay, long interval) {
        this.trafficPoller.cancel();
        this.trafficPoller.schedule(halt, delay, interval);
    }

    private void releasePoller() {
        this.trafficPoller.release();
    }

    /**
     * Shared fallback when pushed traffic is missing or unparseable or the poller reports a block:
     * restarts the poller with its delay flag set, then schedules it with halt set, a 120000 ms
     * delay and interval 0.
     */
    private void requestTrafficOnError() {
        this.restartRequest(true);
        this.scheduleRequest(true, 120000L, 0L);
    }

    /**
     * Moves touch and gesture hooks from the old map view to the new one. The old hooks are
     * removed before mapView is reassigned because getMap reads mapView, so it must still point at
     * the old view when its gesture callback is cleared. The touch listener goes on the first
     * SurfaceView child, and the gesture callback is set only when such a child exists.
     */
    @Override
    public void setMapView(MapView view) {
        try {
            this.clearOverlay();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int count;
        View surface;
        if (this.mapView != null) {
            count = this.mapView.getChildCount();
            surface = null;

            // The loop leaves surface as the first SurfaceView child or null, because a
            // non-matching child resets it before the next iteration.
            for (int index = 0; index < count; ++index) {
                surface = this.mapView.getChildAt(index);
                if (surface != null) {
                    if (surface instanceof SurfaceView) {
                        break;
                    }

                    surface = null;
                }
            }

            if (surface != null) {
                surface.setOnTouchListener((View.OnTouchListener) null);
            }
        }

        DidiMap oldMap = this.getMap();
        if (oldMap != null) {
            oldMap.setGestureCallback((DidiMap.GestureCallback) null);
        }

        // The overlay is detached only when one exists; otherwise mapView is simply overwritten
        // below.
        if (this.mapView != null && this.hasOverlay()) {
            this.detachOverlay(this.mapView);
            this.mapView = null;
        }

        this.mapView = view;
        if (view != null) {
            count = view.getChildCount();
            surface = null;

            for (int index = 0; index < count; ++index) {
                surface = this.mapView.getChildAt(index);
                if (surface != null) {
                    if (surface instanceof SurfaceView) {
                        break;
                    }

                    surface = null;
                }
            }

            if (surface != null) {
                surface.setOnTouchListener(this.touchListener);
                DidiMap newMap = this.getMap();
                if (newMap != null) {
                    newMap.setGestureCallback(this.mapGestureListener);
                }
            }
        }

    }

    @Override
    public void setTravelMode(String mode) {
        this.travelMode = mode;
    }

    @Override
    public void setNaviOptions(NaviOptions options) {
        this.naviManager.setNaviOptions(options);
    }

    @Override
    public void pauseEngine() {
        this.naviManager.pause();
    }

    /**
     * Starts a one-off route search from the last location to the destination, and returns false
     * without doing anything when there is no destination and the mode is not "bus". unlockMap
     * runs first so an earlier cancelRoute does not abort the new task. The task is not stored in
     * routeTask, so cancelPendingTasks cannot abort it; only the cancelled flag can, and its
     * failures reschedule through PollTask.
     */
    @Override
    public synchronized boolean requestRoute() {
        if (this.travelMode.equals("bus") || this.destination != null) {
            NaviTracker.start();
            NaviTracker.stop();
            this.unlockMap();
            RouteReqTask task = new RouteReqTask();
            task.setPoll(false);
            task.setPoints(this.viaPoints);
            task.execute(new Void[0]);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mode 3 runs a TrafficTask, which searches with request type 7 and reports backup routes
     * without switching the followed route; any other mode behaves like requestRoute().
     */
    @Override
    public boolean requestRoute(int mode) {
        if (this.travelMode.equals("bus") || this.destination != null) {
            NaviTracker.start();
            NaviTracker.stop();
            this.unlockMap();
            if (mode == 3) {
                new TrafficTask().execute(new Void[0]);
            } else {
                RouteReqTask task1 = new RouteReqTask();
                task1.setPoll(false);
                task1.setPoints(this.viaPoints);
                task1.execute(new Void[0]);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancels queued route work, starts the watchdog and the engine, then starts traffic pulling.
     * With the fast-start switch the poller is scheduled with -1 delay and interval and restarted
     * without delay; otherwise it is restarted with delay.
     */
    @Override
    public void startNavi() {
        HWLog.i("", "drivercontroller: startNavi");
        HWNaviUtils.setTag("");
        NaviTracker.setMode(0);
        this.cancelPendingTasks();
        this.startPolling();
        if (this.naviManager != null) {
            this.naviManager.start();
            if (this.naviOverlay != null) {
                this.naviOverlay.setOverlayRunning(true);
            } else {
                WayoutMonitor.report("DriverController:naviOverlay == null");
            }
        } else {
            WayoutMonitor.report("DriverController:naviManager == null");
        }

        DidiMap map = this.getMap();
        if (map != null) {
            MapConstantsUtil.setup(map);
        }

        if (NaviSwitches.isFastStartEnabled()) {
            this.scheduleRequest(true, -1L, -1L);
            this.restartRequest(false);
        } else {
            this.restartRequest(true);
        }

    }

    /**
     * Undoes startNavi: releases the traffic poller, drops queued route work and the watchdog,
     * then stops the engine and the overlay.
     */
    @Override
    public void stopNavi() {
        this.releasePoller();
        this.cancelPendingTasks();
        this.stopPolling();
        if (this.naviManager != null) {
            this.naviManager.stop();
            if (this.naviOverlay != null) {
                this.naviOverlay.stopOverlay();
            }
        }

        HWNaviUtils.setTag("");
    }

    /**
     * Single entry point for pulled, pushed and fetched traffic. It restarts a watchdog that had
     * fired, stamps lastUpdateTime, feeds the raw data with its dataTime to the engine, applies
     * the ETAs, and draws the traffic bytes on the map only when hasTraffic is set. A null
     * response only restarts the watchdog.
     */
    @Override
    public void onTrafficEvent(TrafficResponse traffic) {
        if (this.watchdogFired) {
            this.startPolling();
        }

        if (traffic != null) {
            this.lastUpdateTime = HWSystem.currentTime();
            this.feedTrafficData(traffic.data, traffic.dataTime);
            this.updateEtas(traffic.etas, traffic.etaTime);
            if (traffic.hasTraffic) {
                if (traffic.trafficData == null) {
                    HWLog.i("", "Drivercontroller TrafficEvent setTrafficData \u8c03\u7528 size = 0");
                } else {
                    HWLog.i("", "Drivercontroller TrafficEvent setTrafficData \u8c03\u7528 size = " + traffic.trafficData.length);
                }

                this.sendTrafficBytes(traffic.trafficData);
            }
        }

    }

    /**
     * Applies an ETA list only when its time is strictly newer than the last applied one. Example:
     * with lastEtaTime 1000, eta 1000 logs overtime_eta and keeps the old values, while eta 1500
     * is applied and stored. Null entries are logged and left as 0 in the array passed to the
     * engine.
     */
    private void updateEtas(List<Integer> etas, long eta) {
        if (etas != null && this.naviManager != null && etas.size() > 0) {
            if (eta - this.lastEtaTime <= 0L) {
                HWLog.i("", "overtime_eta");
            } else {
                this.lastEtaTime = eta;
                int[] idata = new int[etas.size()];

                for (int i = 0; i < etas.size(); ++i) {
                    if (etas.get(i) != null) {
                        idata[i] = etas.get(i).intValue();
                    } else {
                        HWLog.i("", "bad_etadata");
                    }
                }

                this.naviManager.setEtas(idata);
            }
        } else {
            HWLog.i("", "Etas=null");
        }

    }

    public void feedTrafficData(byte[] data, long routeId) {
        if (this.naviManager != null && data != null) {
            this.naviManager.feedTraffic(data, routeId);
        }

    }

    /**
     * Handles pushed traffic bytes. While trafficBlocked is set they are ignored; empty or
     * unparseable data falls back to requestTrafficOnError. A parsed response disables the poller
     * and schedules it with the response's timeout before the data is processed.
     */
    @Override
    public void onPushTraffic(byte[] data) {
        if (this.trafficBlocked) {
            HWLog.i("", "DriverTrafficbandon");
        } else if (data != null && data.length > 0) {
            TrafficResponse traffic = this.requestManager.parseTraffic(this.naviManager.getConfig().getRouteInfo(), data);
            if (traffic == null) {
                this.requestTrafficOnError();
            } else {
                // A timeout of 5000 ms or less becomes 120000 ms, e.g. 3000 turns into 120000
                // while 8000 is kept, so the scheduled delay is always above 5000 ms.
                if (traffic.timeout <= 5000) {
                    traffic.timeout = 120000;
                }

                this.setPollerEnabled(false);
                this.scheduleRequest(true, (long) traffic.timeout, -1L);
                HWLog.i("", "driverPushTraffic");
                this.onTrafficEvent(traffic);
            }
        } else {
            this.requestTrafficOnError();
        }

    }

    /**
     * Traffic is drawn only when the overlay switch is on and a map is attached; otherwise the
     * bytes are dropped.
     */
    public void sendTrafficBytes(byte[] bytes) {
        if (NaviSwitches.isTrafficOverlayEnabled()) {
            DidiMap map = this.getMap();
            if (map != null) {
                map.sendTraffic(bytes);
            }
        }

    }

    /**
     * The event goes to both the engine and the request client, engine first.
     */
    @Override
    public void onRouteEvent(RouteEventJson event) {
        if (this.naviManager != null) {
            this.naviManager.onRouteEvent(event);
        }

        this.requestManager.onRouteEvent(event);
    }

    @Override
    public void onSetTrafficText(String traffic) {
        if (this.naviManager != null) {
            this.naviManager.setTrafficText(traffic);
            HWLogExt.log(traffic);
        }

    }

    @Override
    public void onNaviEvent(NaviEvent event) {
        this.naviManager.onNaviEvent(event);
    }

    /**
     * Prefers the engine's stored RouteResult with the same id when it carries routeInfo,
     * otherwise uses the given route, which must then be a RouteResult or the cast throws. The id
     * string is parsed with Long.valueOf, so a non-numeric id throws NumberFormatException. The
     * chosen route becomes currentRoute before the engine receives it.
     */
    @Override
    public void setNaviRoute(RouteInfoBase route, boolean offRoute) {
        HWLog.i("", "driverController: setRoute " + route + ", isOffRoute=" + offRoute);
        NaviTracker.setMode(0);
        if (this.naviManager != null && route != null) {
            RouteResult newRoute = this.naviManager.findRoute(Long.valueOf(route.getRouteId()).longValue());
            RouteResult selected = this.currentRoute = (RouteResult) (newRoute != null && newRoute.routeInfo != null ? newRoute : route);
            this.naviManager.setRoute(selected, offRoute);
        }

    }

    @Override
    public long getTotalDuration() {
        return this.naviManager.getDuration();
    }

    @Override
    public RouteInfoBase getCurrentRoute() {
        return this.currentRoute;
    }

    @Override
    public long getRouteLength() {
        return this.naviManager.getDistance();
    }

    /**
     * Builds the refresh request used by poll-mode RouteReqTask from the engine's duration, route
     * and travel types, the location last stored by onLocationChanged as a geo string, and the
     * engine's current index.
     */
    public RouteResponse buildRouteRequest() {
        return this.requestManager.refreshRoute(1, 1, 0, this.naviManager.getDuration(), this.naviManager.getRouteType(),
                this.naviManager.getTravelType(), NaviOuterUtils.toGeoString(this.currentLocation), this.getRouteIndex());
    }

    /**
     * One-off search forwarded to the request client with the engine's current duration appended;
     * exceptions reach the calling task, which records them as result code -1.
     */
    public RouteResponse requestRouteWith(Context context, LatLng from, LatLng to, float accuracy, boolean tolls, boolean highway, boolean traffic, boolean pushed, List<LatLng> via, int direction, float speed, String mode, int type) throws Exception {
        return this.requestManager.searchRoute(context, from, to, accuracy, tolls, highway, traffic, pushed, via, direction, speed, mode, type, 0, this.naviManager.getDuration());
    }

    public void setRouteModel(RouteModel model) {
        this.naviManager.setRouteModel(model);
    }

    @Override
    public String getTag() {
        return this.naviManager.getTag();
    }

    @Override
    public long getStartTime() {
        if (this.currentRoute != null) {
            return this.currentRoute.getEndSegment().getDistance();
        } else {
            return this.naviManager != null ? this.naviManager.getElapsed() : 0L;
        }
    }

    /** The time left (s) on the route followed. */
    public long getRemainTime() {
        return this.naviManager != null ? this.naviManager.getRemain() : 0L;
    }

    /**
     * With a current route this is its end segment's distance; without one, the engine's distance
     * truncated to int.
     */
    public int getRemainingDistance() {
        if (this.currentRoute != null) {
            return this.currentRoute.getEndSegment().getDistance();
        } else {
            return this.naviManager != null ? (int) this.naviManager.getDistance() : 0;
        }
    }

    @Override
    public void setAutoRestart(boolean autoRestart) {
        this.naviManager.setAutoRestart(autoRestart);
    }

    @Override
    public void setSettings(NaviSettings settings) {
        this.naviManager.setSettings(settings);
    }

    @Override
    public void setVoiceEnabled(boolean enabled) {
        this.naviManager.setVoiceEnabled(enabled);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        this.naviManager.setTrafficEnabled(enabled);
    }

    /**
     * Only the second flag is kept; every later location update reuses it, and applying it here
     * re-centres at once when it is true.
     */
    @Override
    public void setFollowMode(boolean enabled, boolean follow) {
        this.followEnabled = follow;
        this.updateFollow(this.currentLocation, follow);
    }

    /**
     * Logs on the calling thread, then posts the real work to the main looper so the
     * currentLocation update, follow centring and the engine's location feed all happen on the UI
     * thread in arrival order. Exceptions in either step are printed and that update is dropped.
     */
    @Override
    public void onLocationChanged(NavLocation location, int source, String provider) {
        try {
            if (location != null) {
                HWLog.i("", "driveController " + location.getLongitude() + ":" + location.getLatitude() + ":" + location.getSpeed() + ":" + location.time + ":" + location.getProvider());
            } else {
                HWLog.i("", "driveController location=null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (location != null) {
                        HWLog.i("", "driveController " + location.getLongitude() + ":" + location.getLatitude() + ":" + location.getSpeed() + ":" + location.time + ":" + location.getProvider());
                        // currentLocation is changed in place; buildRouteRequest and setFollowMode
                        // read it later.
                        DriverController.this.currentLocation.latitude = location.getLatitude();
                        DriverController.this.currentLocation.longitude = location.getLongitude();
                        DriverController.this.updateFollow(DriverController.this.currentLocation, DriverController.this.followEnabled);
                        DriverController.this.naviManager.onLocation(location, source, provider);
                    } else {
                        HWLog.i("", "driveController location=null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Does nothing unless a map is attached and follow is true; setting the map's follow flag and
     * centring the overlay are then posted to the handler rather than run directly.
     */
    private void updateFollow(LatLng location, boolean follow) {
        final DidiMap map = this.getMap();
        if (map != null && follow) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (map != null) {
                            map.setFollow(follow);
                            if (DriverController.this.naviOverlay != null) {
                                DriverController.this.naviOverlay.moveToCenter();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    @Override
    public void clearCurrentRoute() {
        this.currentRoute = null;
        this.naviManager.clearRoute();
    }

    @Override
    public void setRoutePoints(List<LatLng> points) {
        this.requestManager.setViaPoints(points);
    }

    public void setNaviRouteContext(RouteContext context) {
        this.naviManager.setRouteContext(context);
    }

    @Override
    public boolean hasOverlay() {
        return this.naviOverlay != null;
    }

    /**
     * Builds a new overlay for the engine and replays settings given while none existed: the
     * padding, whose pending flag is then cleared, the alpha, and the start and end icons, which
     * stay buffered.
     */
    @Override
    public void createOverlay() {
        this.naviOverlay = new NavigationOverlay(this.naviManager);
        HWLog.i("DirectionMarkerBug", "createOverlay overlay=" + this.naviOverlay);
        if (this.hasPendingPadding) {
            this.naviOverlay.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            this.hasPendingPadding = false;
        }

        this.naviOverlay.setOverlayType(1);
        this.naviOverlay.setAlpha(this.overlayAlpha);
        if (this.pendingIcon != null) {
            this.naviOverlay.setStartIcon(this.pendingIcon);
        }
        if (this.pendingEndIcon != null) {
            this.naviOverlay.setEndIcon(this.pendingEndIcon);
        }

    }

    @Override
    public void hideOverlay() {
        if (this.naviOverlay != null) {
            this.naviOverlay.hide();
        }

    }

    @Override
    public boolean isOverlayVisible() {
        return this.naviOverlay != null ? this.naviOverlay.isVisible() : false;
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setVisible(visible);
        }

    }

    @Override
    public void setOverlayLocked(boolean locked) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setLocked(locked);
        }

    }

    @Override
    public void detachOverlay(MapView mapView) {
        if (this.naviOverlay != null) {
            this.naviOverlay.detach(mapView);
        }

    }

    @Override
    public void setOverlayMode(int mode) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setMode(mode);
        }

    }

    /**
     * Holds the mandatory flag from the last one-off or TrafficTask response; false until such a
     * response arrives.
     */
    @Override
    public boolean isNaviMandatory() {
        HWLog.i("", "drivercontroller nav  parse navi data mandatory ++++ " + this.naviMandatory);
        return this.naviMandatory;
    }

    /**
     * Without an overlay this reports ready.
     */
    @Override
    public boolean isOverlayReady() {
        return this.naviOverlay != null ? this.naviOverlay.isReady() : true;
    }

    @Override
    public void setOverlayRefresh(boolean refresh) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setRefresh(refresh);
        }

    }

    @Override
    public void setOverlayDraw(boolean draw) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setDraw(draw);
        }

    }

    /**
     * The icon is buffered only when no overlay exists; createOverlay and bindMap apply the
     * buffer.
     */
    @Override
    public void setStartIcon(MapIcon icon) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setStartIcon(icon);
        } else {
            this.pendingIcon = icon;
        }

    }

    @Override
    public void setEndIcon(MapIcon icon) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setEndIcon(icon);
        } else {
            this.pendingEndIcon = icon;
        }

    }

    @Override
    public void releaseOverlayCache() {
        if (this.naviOverlay != null) {
            this.naviOverlay.releaseCache();
        }

    }

    /**
     * Clears the overlay before binding when it is attached to a different map, then binds and
     * applies the buffered start icon again.
     */
    @Override
    public void bindMap(DidiMap map, boolean routeMap) {
        try {
            if (this.naviOverlay.map != map) {
                this.clearOverlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.naviOverlay != null) {
            this.naviOverlay.bind(map, routeMap);
            if (this.pendingIcon != null) {
                this.naviOverlay.setStartIcon(this.pendingIcon);
            }
        }

    }

    @Override
    public void setOverlayTraffic(boolean traffic) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setTraffic(traffic);
        }

    }

    @Override
    public void setOverlayNight(boolean night) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setNight(night);
        }

    }

    @Override
    public void setOverlaySize(int width, int height) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setSize(width, height);
        }

    }

    @Override
    public void setOverlayDirection(boolean direction) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setDirection(direction);
        }

    }

    /**
     * Without an overlay the padding is stored and applied once by createOverlay; a later call
     * before then overwrites it.
     */
    @Override
    public void setOverlayPadding(int left, int top, int right, int bottom) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setPadding(left, top, right, bottom);
        } else {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            this.hasPendingPadding = true;
        }

    }

    @Override
    public void refreshOverlay() {
        if (this.naviOverlay != null) {
            this.naviOverlay.refresh();
        }

    }

    public void clearOverlayRoute() {
        if (this.naviOverlay != null) {
            this.naviOverlay.clearRoute();
        }

    }

    @Override
    public void setOverlayPoints(List<LatLng> points) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setRoute(points, (List) null);
        }

    }

    @Override
    public void setOverlayRoute(List<LatLng> latlngs, List<MapPoint> mapPoints) {
        if (this.naviOverlay != null) {
            if (this.getMap() != null) {
                this.getMap().setMinZoom(0.0F);
                this.getMap().setMaxZoom(0.0F);
                this.getMap().resetZoom();
            }

            this.naviOverlay.setRoute(latlngs, mapPoints);
        }

    }

    /**
     * position indexes the current route's nodes and is translated to that node's index before
     * reaching the overlay. An out-of-range position or a null node falls back to the whole route:
     * with 3 nodes, position 3 or -1 calls setOverlayRoute. With no current route nothing is
     * drawn.
     */
    @Override
    public void setOverlayRouteAt(List<LatLng> latlngs, List<MapPoint> mapPoints, int position) {
        if (this.naviOverlay != null) {
            if (this.getCurrentRoute() != null) {
                List<NavigationNodeDescriptor> list = this.getCurrentRoute().getNodes();
                if (list != null && position >= 0 && position < list.size()) {
                    NavigationNodeDescriptor desc = list.get(position);
                    if (desc != null) {
                        this.naviOverlay.setRouteAt(latlngs, mapPoints, desc.index);
                        return;
                    }
                }

                this.setOverlayRoute(latlngs, mapPoints);
            }

        }
    }

    @Override
    public void setOverlayLine(List<LatLng> latlngs) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setLine(latlngs);
        }

    }

    @Override
    public void resetOverlay() {
        if (this.naviOverlay != null) {
            this.naviOverlay.clear();
        }

    }

    @Override
    public int getOverlayZoom() {
        return this.naviOverlay != null ? this.naviOverlay.getZoom() : 0;
    }

    /**
     * Zero and negative zooms are ignored.
     */
    @Override
    public void setOverlayZoom(int zoom) {
        if (this.naviOverlay != null && zoom > 0) {
            this.naviOverlay.setZoom(zoom);
        }

    }

    @Override
    public LatLng getOverlayCenter() {
        return this.naviOverlay != null ? this.naviOverlay.getCenter() : null;
    }

    @Override
    public MapRegion getOverlayRegion() {
        return this.naviOverlay != null ? this.naviOverlay.getRegion() : null;
    }

    @Override
    public void moveOverlay(DidiMap map, LatLng location, float speed) {
        if (this.naviOverlay != null) {
            this.naviOverlay.move(map, location, speed);
        }

    }

    @Override
    public void setOverlayAnchor(LatLng anchor, float zoom) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setAnchor(anchor, zoom);
        }

    }

    @Override
    public boolean isOverlayAt(LatLng location) {
        return this.naviOverlay != null ? this.naviOverlay.isAt(location) : false;
    }

    @Override
    public boolean isOverlayAnimating() {
        return this.naviOverlay != null ? this.naviOverlay.isAnimating() : false;
    }

    /**
     * Stored even when an overlay exists, so a later createOverlay reuses it.
     */
    @Override
    public void setOverlayAlpha(float alpha) {
        this.overlayAlpha = alpha;
        if (this.naviOverlay != null) {
            this.naviOverlay.setAlpha(alpha);
        }

    }

    @Override
    public float computeOverlayLength(List<LatLng> latlngs) {
        return this.naviOverlay != null ? this.naviOverlay.computeLength(latlngs, null) : 0.0F;
    }

    @Override
    public float computeOverlayLengthWith(List<LatLng> latlngs, List<MapPoint> mappoints) {
        return this.naviOverlay != null ? this.naviOverlay.computeLength(latlngs, mappoints) : 0.0F;
    }

    public void setOverlayRouteWith(List<LatLng> latlngs, List<MapPoint> mappoints, RouteMapController.OverlayCallback callback) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setRoute(latlngs, mappoints, callback);
        }

    }

    /**
     * Same node-index translation and whole-route fallback as setOverlayRouteAt, passing the
     * callback through.
     */
    @Override
    public void setOverlayRouteAtWith(List<LatLng> latlngs, List<MapPoint> mappoints, int position, RouteMapController.OverlayCallback callback) {
        if (this.naviOverlay != null) {
            if (this.getCurrentRoute() != null) {
                List<NavigationNodeDescriptor> list = this.getCurrentRoute().getNodes();
                if (list != null && position >= 0 && position < list.size()) {
                    NavigationNodeDescriptor desc = list.get(position);
                    if (desc != null) {
                        this.naviOverlay.setRouteAt(latlngs, mappoints, desc.index, callback);
                        return;
                    }
                }

                this.setOverlayRouteWith(latlngs, mappoints, callback);
            }

        }
    }

    /**
     * Length counterpart of setOverlayRouteAt: the node-index form when position is valid, the
     * whole-route length otherwise, and 0 without an overlay or a current route.
     */
    @Override
    public float computeOverlayLengthAt(List<LatLng> latlngs, List<MapPoint> mappoints, int position) {
        if (this.naviOverlay != null) {
            if (this.getCurrentRoute() != null) {
                List<NavigationNodeDescriptor> list = this.getCurrentRoute().getNodes();
                if (list != null && position >= 0 && position < list.size()) {
                    NavigationNodeDescriptor desc = list.get(position);
                    if (desc != null) {
                        return this.naviOverlay.computeLengthAt(latlngs, mappoints, desc.index);
                    }
                }

                return this.computeOverlayLengthWith(latlngs, mappoints);
            } else {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }

    /**
     * Copies the fields into one reused instance rather than keeping the caller's object; null is
     * ignored. One-off searches start from this position and need it unless the mode is "bus".
     */
    @Override
    public void updateLastLocation(NavLocation location) {
        if (location != null) {
            if (this.lastLocation == null) {
                this.lastLocation = new NavLocation();
            }

            this.lastLocation.latitude = location.latitude;
            this.lastLocation.longitude = location.longitude;
            this.lastLocation.bearing = location.bearing;
            this.lastLocation.accuracy = location.accuracy;
            this.lastLocation.time = location.time;
            this.lastLocation.speed = location.speed;
        }

    }

    /**
     * Copies the point and clears the engine's destination; null is ignored and keeps the previous
     * destination.
     */
    @Override
    public void setDestination(LatLng destination) {
        if (destination != null) {
            this.destination = new LatLng(destination.latitude, destination.longitude);
            if (this.naviManager != null) {
                this.naviManager.clearDestination();
            }

        }
    }

    @Override
    public void setMaxRetryCount(int count) {
        this.maxRetryCount = count;
    }

    @Override
    public void setAutoRetry(boolean auto) {
        this.autoRetry = auto;
    }

    @Override
    public void setRequestCallback(RouteMap.RequestCallback callback) {
        this.requestCallback = callback;
    }

    @Override
    public void setRouteListener(RouteMap.RouteListener listener) {
        this.routeListener = listener;
    }

    @Override
    public void setResultListener(RouteMapController.ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Clearing cancelled lets new tasks deliver results; requestRoute calls this before each
     * search.
     */
    @Override
    public void unlockMap() {
        this.cancelled = false;
    }

    @Override
    public boolean isRouteLoading() {
        return this.routeLoading;
    }

    /**
     * Aborts the tracked route task, removes a queued PollTask and sets cancelled so any running
     * task discards its result; the flag stays set until unlockMap or requestRoute.
     */
    @Override
    public void cancelRoute() {
        this.cancelPendingTasks();
        this.cancelled = true;
    }

    /**
     * Runs under syncLock so a PollTask cannot create a new routeTask between the abort and the
     * reset; abort also cancels the request client's current call.
     */
    private void cancelPendingTasks() {
        synchronized (this.syncLock) {
            RouteReqTask task = this.routeTask;
            if (task != null) {
                task.abort();
                this.routeTask = null;
            }
            Handler handler = this.handler;
            if (handler != null) {
                PollTask poll = this.pollTask;
                if (poll != null) {
                    handler.removeCallbacks(poll);
                }
            }
        }
    }

    @Override
    public void setViaPoints(List<LatLng> points) {
        this.viaPoints = points;
    }

    /**
     * Returns the points of route nodes not yet passed, for a poll request. It needs via points, a
     * reached node index and a current route with nodes, and returns null otherwise. Example:
     * nodes with indexes 0, 4 and 9 and routeIndex 4 give the points of nodes 4 and 9; routeIndex
     * 10 gives an empty list.
     */
    private List<LatLng> collectRemainingPoints() {
        if (this.viaPoints == null) {
            return null;
        }
        int passedIndex = this.routeIndex;
        if (passedIndex < 0) {
            return null;
        }
        RouteResult route = this.currentRoute;
        if (route == null) {
            return null;
        }
        List<NavigationNodeDescriptor> nodes = route.getNodes();
        if (nodes == null) {
            return null;
        }
        int count = nodes.size();
        if (count <= 0) {
            return null;
        }
        List<LatLng> result = new ArrayList<>();

        for (int i = 0; i < count; ++i) {
            NavigationNodeDescriptor node = nodes.get(i);
            if (node != null && node.index >= passedIndex) {
                result.add(new LatLng(node.point.latitude, node.point.longitude));
            }
        }

        return result;
    }

    @Override
    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    // backs off with the retry count; a pending error code yields one random delay instead
    private int computeRetryDelay(int retries) {
        // A pending error code makes this one call return a random delay in [45000, 120000) ms and
        // is reset, so the next call uses the table below.
        if (this.errorCode != 0) {
            this.errorCode = 0;
            return (int) (Math.random() * 75000.0D + 45000.0D);
        }
        // Steps by retry count: 0–1 gives 5 s, 2–6 gives 10 s, 7–11 gives 15 s, 12–16 gives 30 s,
        // 17–21 gives 60 s, 22–26 gives 120 s, 27 and above gives 300 s. Example: the third
        // PollTask attempt runs with retryCount 3, so its failure waits 10000 ms.
        if (retries < 2) {
            return 5000;
        }
        if (retries < 7) {
            return 10000;
        }
        if (retries < 12) {
            return 15000;
        }
        if (retries < 17) {
            return 30000;
        }
        if (retries < 22) {
            return 60000;
        }
        if (retries < 27) {
            return 120000;
        }
        return 300000;
    }

    @Override
    public boolean isRouteRunning() {
        return this.naviManager != null ? this.naviManager.isRunning() : false;
    }

    @Override
    public int getRouteIndex() {
        return this.naviManager != null ? this.naviManager.getIndex() : -1;
    }

    /**
     * Switches only when the id differs from the current route's and the engine knows it; with no
     * current route nothing happens. The overlay is fully cleared before the selected route is
     * drawn.
     */
    @Override
    public void onSelectRoute(long id, List<Long> ids, int time) {
        if (this.naviManager != null) {
            RouteResult route = this.currentRoute;
            if (route != null && id != Long.valueOf(route.getRouteId()).longValue()) {
                RouteResult selected = this.naviManager.findRoute(id);
                if (selected != null) {
                    this.currentRoute = selected;
                    this.naviManager.setRoute(selected, false);
                    if (this.naviOverlay != null) {
                        this.naviOverlay.clearAll();
                        this.naviOverlay.setRouteSelected(selected, true, false);
                    }
                }
            }
        }

    }

    /**
     * Indexes 0 to size-1 return that node's distance, an index equal to the node count returns
     * the end segment's distance, and larger indexes return 0. Example: with 4 nodes, index 4
     * gives the end segment and index 5 gives 0.
     */
    @Override
    public int getStepDistance(int index) {
        if (this.currentRoute != null && this.currentRoute.getNodes() != null) {
            int size = this.currentRoute.getNodes().size();
            if (index < size && size >= 0) {
                return this.currentRoute.getNode(index).getDistance();
            } else {
                return index == size ? this.currentRoute.getEndSegment().getDistance() : 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Same indexing as getStepDistance, returning durations.
     */
    @Override
    public int getStepDuration(int index) {
        if (this.currentRoute != null && this.currentRoute.getNodes() != null) {
            int size = this.currentRoute.getNodes().size();
            if (index < size && size >= 0) {
                return this.currentRoute.getNode(index).getDuration();
            } else {
                return index == size ? this.currentRoute.getEndSegment().getDuration() : 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public boolean setSpeedLevel(int speed) {
        if (this.naviManager != null) {
            this.naviManager.setSpeedLevel(speed);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles routes delivered as raw bytes: each parsed response is reported to routeListener
     * with its code, and the first route, if any, becomes the followed route (not off-route) with
     * the overlay rebound on the main thread. Unparseable data is ignored.
     */
    @Override
    public void onRouteBytes(byte[] data) {
        if (this.naviManager != null) {
            RouteResponse response = this.requestManager.parseRouteResponse(data);
            if (response != null) {
                ArrayList<RouteResult> routes = response.routes;
                RouteMap.RouteListener listener = this.routeListener;
                if (listener != null) {
                    listener.onRoutes(NavigationWrapper_V2.getArrayList(routes), String.valueOf(response.code));
                }

                if (routes != null && routes.size() > 0) {
                    this.setNaviRoute(routes.get(0), false);
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (DriverController.this.naviOverlay != null) {
                                DidiMap map = DriverController.this.getMap();
                                DriverController.this.naviOverlay.bind(map, false);
                            }

                        }
                    });
                }
            }

        }
    }

    @Override
    public void setTrafficDataListener(TrafficDataListener listener) {
        this.trafficDataListener = listener;
    }

    /**
     * Centres the camera on the overlay's centre at the given zoom once an overlay, a map view, a
     * map and a centre all exist; when NavigationMode.current is 2 the camera is left alone.
     */
    public void updateRouteCamera(int zoom) {
        if (this.naviOverlay == null) {
            return;
        }
        if (this.mapView == null) {
            return;
        }
        DidiMap map = this.getMap();
        if (map == null) {
            return;
        }
        LatLng center = this.naviOverlay.getCenter();
        if (center == null) {
            return;
        }
        if (NavigationMode.current != 2) {
            map.moveCamera(MapCameraFactory.newLatLngZoom(center, zoom));
        }
    }

    @Override
    public void setSelectCallback(RouteMap.SelectCallback callback) {
        this.selectCallback = callback;
    }

    @Override
    public void setOverlayInteractive(boolean interactive) {
        if (this.naviOverlay != null) {
            this.naviOverlay.setInteractive(interactive);
        } else {
            Log.e("DriverController", "Please call createOverlay() first");
        }

    }

    /**
     * Null while no view is set or the view has no map yet; the map-touching methods check for
     * this.
     */
    private DidiMap getMap() {
        return this.mapView != null && this.mapView.getMap() != null ? this.mapView.getMap() : null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onNaviResume() {
    }

    @Override
    public void onNaviPause(boolean paused) {
    }

    @Override
    public void onNaviDestroy() {
    }

    @Override
    public void onRouteStale(boolean alive) {
    }

    @Override
    public void onRouteReset() {
    }

    @Override
    public void onSearchReplaceRoute(int i, String s, boolean b) {
    }

    @Override
    public void onStatusUpdate(String trafficText, int duration, String segment) {
    }

    /**
     * Fetches traffic for one route id in the background and applies it only if that id is still
     * the current route's, so a response for a route switched away from mid-request is dropped.
     */
    class TrafficReqTask extends MapTask {
        String routeId = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchTraffic((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleTraffic((TrafficResponse) result);
        }

        public TrafficReqTask(String id) {
            this.routeId = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A null or empty id skips the network call and yields null, which handleTraffic passes on
         * only if the id still matches the current route.
         */
        protected TrafficResponse fetchTraffic(Void... params) {
            HWLog.i("", "DriverController TrafficReqTask get trafficdata");
            String id = this.routeId;
            return id != null && !id.equals("") && DriverController.this.naviManager != null
                    ? DriverController.this.requestManager.fetchTraffic(this.routeId, true,
                    DriverController.this.naviManager.getDataType(), DriverController.this.naviManager.getUnit()) : null;
        }

        protected void handleTraffic(TrafficResponse traffic) {
            super.onPostExecute(traffic);
            if (this.routeId != null && currentRoute != null && currentRoute.getRouteId() != null && this.routeId.equals(currentRoute.getRouteId())) {
                DriverController.this.onTrafficEvent(traffic);
            }

        }
    }

    /**
     * Retry step for TrafficTask: does nothing while a traffic task is in flight, otherwise counts
     * the attempt and starts a new one. The task is created under syncLock but executed after the
     * lock is released.
     */
    private class RetryTask implements Runnable {
        public RetryTask() {
        }

        @Override
        public void run() {
            synchronized (DriverController.this.syncLock) {
                if (DriverController.this.trafficTask != null) {
                    return;
                }

                ++DriverController.this.retryCount;
                DriverController.this.trafficTask = new TrafficTask();
            }

            DriverController.this.trafficTask.execute(new Void[0]);
        }
    }

    /**
     * Retry and refresh step for RouteReqTask. Under syncLock it skips the attempt when a tracked
     * route task exists, otherwise increments retryCount and starts a new one. Poll mode refreshes
     * the followed route; non-poll repeats the one-off search with a copy of the via points.
     */
    private class PollTask implements Runnable {
        private boolean isPoll = false;

        public PollTask(boolean isPoll) {
            this.isPoll = isPoll;
        }

        @Override
        public void run() {
            synchronized (DriverController.this.syncLock) {
                if (DriverController.this.routeTask != null) {
                    return;
                }

                ++DriverController.this.retryCount;
                DriverController.this.routeTask = new RouteReqTask();
                if (isPoll) {
                    if (DriverController.this.viaPoints != null) {
                        // Only remaining points are attached, and only when some remain; a null or
                        // empty result leaves the task without points.
                        List<LatLng> remaining = DriverController.this.collectRemainingPoints();
                        if (remaining != null && remaining.size() > 0) {
                            DriverController.this.routeTask.setPoints(remaining);
                        }
                    }

                    DriverController.this.routeTask.setPoll(true);
                } else {
                    if (DriverController.this.viaPoints != null) {
                        DriverController.this.routeTask.setPoints(new ArrayList<>(DriverController.this.viaPoints));
                    }

                    DriverController.this.routeTask.setPoll(false);
                }
                DriverController.this.routeTask.execute(new Void[0]);
            }
        }
    }

    /**
     * Runs one route request off the UI thread and handles the outcome on it. isPoll selects
     * between refreshing the followed route through buildRouteRequest and a one-off search from
     * lastLocation to destination; the result code and request id are kept as strings for
     * callbacks and retry decisions.
     */
    class RouteReqTask extends MapTask {
        private boolean isPoll = true;
        private String errorMsg = "";
        private String resultCode = "";
        private List<LatLng> points = null;
        private boolean abortRequested = false;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchRoutes((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleRoutes((ArrayList) result);
        }

        private boolean isAborted() {
            return DriverController.this.cancelled || abortRequested;
        }

        public void abort() {
            abortRequested = true;
            DriverController.this.requestManager.cancel();
        }

        public void setPoints(List<LatLng> points) {
            this.points = points;
        }

        public synchronized void setPoll(boolean isPoll) {
            this.isPoll = isPoll;
        }

        /**
         * Returns null without a request when already aborted. Exceptions become result code "-1"
         * with the message in errorMsg, so the result handler treats them as a failure with null
         * routes.
         */
        protected ArrayList<RouteResult> fetchRoutes(Void... params) {
            boolean aborted = this.isAborted();
            ArrayList<RouteResult> routes = null;
            if (aborted) {
                return null;
            }
            if (this.isPoll) {
                if (DriverController.this.naviManager == null) {
                    return null;
                }
                try {
                    // The timeout runnable is posted from the worker thread onto the main handler
                    // and removed first in handleRoutes, so it only fires when the request
                    // outlasts the configured seconds. Example: with 8 s configured, a 10 s
                    // request signals a timeout at 8 s.
                    if (NaviSwitches.isRetryEnabled()) {
                        DriverController.this.handler.postDelayed(DriverController.this.wayoutTimeoutTask,
                                NaviSwitches.getRetryTimeoutSec() * 1000);
                    }

                    RouteResponse response = DriverController.this.buildRouteRequest();
                    routes = response.routes;
                    this.errorMsg = response.requestId;
                    this.resultCode = String.valueOf(response.code);
                } catch (Exception e) {
                    this.errorMsg = e.getMessage();
                    this.resultCode = String.valueOf(-1);
                    e.printStackTrace();
                }

                return routes;
            }
            // A search needs a last location unless the mode is "bus"; in bus mode without one the
            // origin is null and accuracy, direction and speed are 0.
            if (params != null && (DriverController.this.travelMode.equals("bus") || DriverController.this.lastLocation != null)) {
                LatLng from;
                int direction;
                float accuracy;
                float speed;
                if (DriverController.this.lastLocation != null) {
                    accuracy = DriverController.this.lastLocation.accuracy;
                    from = new LatLng(DriverController.this.lastLocation.latitude, DriverController.this.lastLocation.longitude);
                    direction = (int) DriverController.this.lastLocation.bearing;
                    speed = DriverController.this.lastLocation.speed;
                } else {
                    from = null;
                    accuracy = 0.0F;
                    direction = 0;
                    speed = 0.0F;
                }

                try {
                    RouteResponse response = DriverController.this.requestRouteWith(DriverController.this.appContext, from,
                            DriverController.this.destination, accuracy, DriverController.this.avoidTolls,
                            DriverController.this.avoidHighway, DriverController.this.useTraffic, false, this.points,
                            direction, speed, DriverController.this.travelMode, 0);
                    if (response != null) {
                        routes = response.routes;
                        this.errorMsg = response.requestId;
                        // The flag is kept for isNaviMandatory.
                        if (response.navInfo != null) {
                            HWLog.i("", "driver parse navi data mandatory ++++ " + response.navInfo.mandatory);
                            DriverController.this.naviMandatory = response.navInfo.mandatory;
                        }

                        this.resultCode = String.valueOf(response.code);
                    }
                } catch (Exception e) {
                    this.errorMsg = e.getMessage();
                    this.resultCode = String.valueOf(-1);
                    e.printStackTrace();
                }
            }
            return routes;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the UI thread with the fetch result, null meaning failure. An abort clears the
         * loading flag and the tracked task and stops there. Otherwise a non-empty result becomes
         * the followed route when autoRetry is on or this is a poll, and routeTask is released
         * before the mode-specific branches decide on callbacks and retries.
         */
        protected void handleRoutes(ArrayList<RouteResult> routes) {
            super.onPostExecute(routes);
            DriverController.this.handler.removeCallbacks(DriverController.this.wayoutTimeoutTask);
            boolean aborted = this.isAborted();
            int noRetry = 0;
            if (aborted) {
                DriverController.this.routeLoading = false;
                synchronized (DriverController.this.syncLock) {
                    DriverController.this.routeTask = null;
                    return;
                }
            }
            if ((DriverController.this.autoRetry || this.isPoll) && routes != null && routes.size() != 0) {
                DriverController.this.setNaviRoute(routes.get(0), this.isPoll);
                if (DriverController.this.resultListener != null) {
                    try {
                        DriverController.this.resultListener.onRouteResult(this.isPoll, routes.get(0));
                    } catch (Exception e) {
                    }
                }
            }

            synchronized (DriverController.this.syncLock) {
                DriverController.this.routeTask = null;
            }

            // One-off search: routeListener always hears the result. Any non-null list, even an
            // empty one, counts as success and resets retryCount; only null leads to the retry
            // decision below.
            if (!this.isPoll) {
                if (DriverController.this.routeListener != null) {
                    DriverController.this.routeListener.onRoutes(NavigationWrapper_V2.getArrayList(routes), this.resultCode);
                }

                if (routes != null) {
                    DriverController.this.retryCount = 0;
                    if (routes.size() > 0) {
                        DriverController.this.setNaviRoute(routes.get(0), false);
                        DriverController.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (DriverController.this.naviOverlay != null) {
                                    DidiMap map = DriverController.this.getMap();
                                    DriverController.this.naviOverlay.bind(map, false);
                                }

                            }
                        });
                    }

                    return;
                }

                // Retries continue while retryCount is at most maxRetryCount; an error code in
                // 20000–29999 ends them at once and is cleared. Example: with maxRetryCount 27,
                // retryCount 28 reports onRoutes(null) and stops.
                int canRetry = DriverController.this.retryCount <= DriverController.this.maxRetryCount ? 1 : 0;
                if (DriverController.this.errorCode >= 20000 && DriverController.this.errorCode < 30000) {
                    DriverController.this.errorCode = 0;
                    canRetry = 0;
                }

                if (canRetry == 0) {
                    if (DriverController.this.routeListener != null) {
                        DriverController.this.routeListener.onRoutes(null, this.resultCode);
                    }

                    return;
                }

                if (this.isAborted()) {
                    DriverController.this.isReady();
                    return;
                }

                if (DriverController.this.pollTask != null) {
                    DriverController.this.handler.removeCallbacks(DriverController.this.pollTask);
                }

                // Replaces any queued PollTask with a non-poll one after the back-off delay,
                // repeating the same search.
                DriverController.this.pollTask = new PollTask(false);
                DriverController.this.handler.postDelayed(DriverController.this.pollTask,
                        DriverController.this.computeRetryDelay(DriverController.this.retryCount));
            } else {
                // Refresh: requestCallback gets the routes with a flag that is true when this was
                // the first attempt since the last reset, and a pending timeout is reported as
                // ended.
                DriverController.this.routeLoading = false;
                if (DriverController.this.requestCallback != null) {
                    DriverController.this.requestCallback.onRoutes(NavigationWrapper_V2.getArrayList(routes), this.resultCode,
                            DriverController.this.retryCount == 1);
                    if (NaviSwitches.isRetryEnabled() && DriverController.this.wayoutTimeoutActive) {
                        DriverController.this.wayoutTimeoutActive = false;
                        WayoutMonitor.onTimeoutEnd();
                        HWLog.i("", "driver wayout network timeout end");
                    }

                    if (routes != null && routes.size() == 0) {
                        DriverController.this.requestCallback.onEmptyRoute();
                    }
                }

                // Result codes 31005 and 20014 end handling here: no route model change, no route
                // switch and no retry.
                if (!this.resultCode.equals("31005") && !this.resultCode.equals("20014")) {
                    // An empty list installs a fresh DriverRouteModel with an empty id.
                    if (routes != null && routes.size() == 0) {
                        RouteModel model = new DriverRouteModel();
                        model.routeId = "";
                        DriverController.this.setRouteModel(model);
                    }

                    if (routes != null) {
                        DriverController.this.retryCount = 0;
                        if (routes.size() > 0) {
                            DriverController.this.setNaviRoute(routes.get(0), true);
                            DriverController.this.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (DriverController.this.naviOverlay != null) {
                                        DidiMap map = DriverController.this.getMap();
                                        DriverController.this.naviOverlay.bind(map, true);
                                    }

                                }
                            });
                        }

                        return;
                    }

                    int canRetry = DriverController.this.retryCount <= DriverController.this.maxRetryCount ? 1 : 0;
                    if (DriverController.this.errorCode >= 20000 && DriverController.this.errorCode < 30000) {
                        DriverController.this.errorCode = 0;
                        canRetry = 0;
                    }

                    // The listed codes and any code in 20000–29999 force noRetry (0); other codes
                    // use canRetry. Example: code -1 with retryCount 3 retries, while code 30011
                    // calls onRetryOver at once.
                    int code = Integer.valueOf(this.resultCode);
                    // these server codes end the retries at once
                    if ((code != 30009 && code != 30011 && code != 40000 && code != 30012
                            && code != 30014 && code != 31005 && (code < 20000 || code >= 30000) ? canRetry
                            : noRetry) == 0) {
                        if (DriverController.this.requestCallback != null) {
                            DriverController.this.requestCallback.onRetryOver();
                        }

                        DriverController.this.isReady();
                        return;
                    }

                    if (this.isAborted()) {
                        DriverController.this.isReady();
                        return;
                    }

                    if (DriverController.this.pollTask != null) {
                        DriverController.this.handler.removeCallbacks(DriverController.this.pollTask);
                    }

                    // Past the switch's retry limit each further failure signals a request timeout
                    // again; the next delivered poll result reports its end.
                    if (NaviSwitches.isRetryEnabled() && DriverController.this.retryCount >= NaviSwitches.getMaxRetryCount()) {
                        DriverController.this.wayoutTimeoutActive = true;
                        if (DriverController.this.requestCallback != null) {
                            DriverController.this.requestCallback.onRequestTimeout();
                        }
                        WayoutMonitor.onTimeoutStart();
                        HWLog.i("", "driver wayout network retry over 3 start");
                    }

                    // Queues another refresh after the back-off for the current retryCount.
                    DriverController.this.pollTask = new PollTask(true);
                    DriverController.this.handler.postDelayed(DriverController.this.pollTask,
                            DriverController.this.computeRetryDelay(DriverController.this.retryCount));
                }
            }
        }

        /**
         * Runs on the UI thread before the fetch. A poll marks loading, clears the timeout flag
         * and hands NaviState.pendingRetry to requestCallback, resetting it to 0 so each value is
         * reported once; a one-off search announces onRequestStart.
         */
        @Override
        protected void onPreExecute() {
            if (this.isPoll) {
                DriverController.this.routeLoading = true;
                DriverController.this.wayoutTimeoutActive = false;
                if (DriverController.this.requestCallback != null) {
                    int retry = NaviState.pendingRetry;
                    DriverController.this.requestCallback.onRetryCount(retry);
                    NaviState.pendingRetry = 0;
                }
            } else if (DriverController.this.routeListener != null) {
                DriverController.this.routeListener.onRequestStart();
            }

            super.onPreExecute();
        }
    }

    /**
     * Secondary route search with request type 7, tracked in trafficTask and retried through
     * RetryTask. Its routes reach requestCallback as backup routes, and only their route info is
     * given to the engine, leaving currentRoute unchanged. Unlike RouteReqTask it can only be
     * stopped by the shared cancelled flag.
     */
    class TrafficTask extends MapTask {
        private String requestId = "";
        private String code = "";
        private List<LatLng> points = null;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchRoutes((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleRoutes((ArrayList) result);
        }

        private boolean isAborted() {
            return DriverController.this.cancelled;
        }

        protected ArrayList<RouteResult> fetchRoutes(Void... params) {
            boolean aborted = this.isAborted();
            ArrayList<RouteResult> routes = null;
            if (aborted) {
                return null;
            }
            if (params != null && (DriverController.this.travelMode.equals("bus") || DriverController.this.lastLocation != null)) {
                LatLng from;
                int direction;
                float accuracy;
                float speed;
                if (DriverController.this.lastLocation != null) {
                    accuracy = DriverController.this.lastLocation.accuracy;
                    from = new LatLng(DriverController.this.lastLocation.latitude, DriverController.this.lastLocation.longitude);
                    direction = (int) DriverController.this.lastLocation.bearing;
                    speed = DriverController.this.lastLocation.speed;
                } else {
                    from = null;
                    accuracy = 0.0F;
                    direction = 0;
                    speed = 0.0F;
                }

                try {
                    RouteResponse response = DriverController.this.requestRouteWith(DriverController.this.appContext, from,
                            DriverController.this.destination, accuracy, DriverController.this.avoidTolls,
                            DriverController.this.avoidHighway, DriverController.this.useTraffic, false, this.points,
                            direction, speed, DriverController.this.travelMode, 7);
                    if (response != null) {
                        routes = response.routes;
                        this.requestId = response.requestId;
                        if (response.navInfo != null) {
                            HWLog.i("", "driver parse navi data mandatory ++++ " + response.navInfo.mandatory);
                            DriverController.this.naviMandatory = response.navInfo.mandatory;
                        }

                        this.code = String.valueOf(response.code);
                    }
                } catch (Exception e) {
                    this.requestId = e.getMessage();
                    this.code = String.valueOf(-1);
                    e.printStackTrace();
                }
            }
            return routes;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        protected void handleRoutes(ArrayList<RouteResult> routes) {
            super.onPostExecute(routes);
            boolean aborted = this.isAborted();
            int retry = 0;
            if (aborted) {
                DriverController.this.routeLoading = false;
                synchronized (DriverController.this.syncLock) {
                    DriverController.this.trafficTask = null;
                    return;
                }
            }
            // resultListener hears a non-empty result only when autoRetry is on, always flagged as
            // not polling.
            if (DriverController.this.autoRetry && routes != null && routes.size() != 0 && DriverController.this.resultListener != null) {
                try {
                    DriverController.this.resultListener.onRouteResult(false, routes.get(0));
                } catch (Exception e) {
                }
            }

            synchronized (DriverController.this.syncLock) {
                DriverController.this.trafficTask = null;
            }

            if (DriverController.this.requestCallback != null) {
                DriverController.this.requestCallback.onBackupRoutes(NavigationWrapper_V2.getArrayList(routes), this.code);
            }

            // A non-null list, even an empty one, counts as success and resets retryCount.
            if (routes != null) {
                DriverController.this.retryCount = 0;
                if (DriverController.this.naviManager != null && routes != null && routes.size() > 0) {
                    DriverController.this.naviManager.setRouteInfo(routes.get(0).routeInfo);
                }

                return;
            }

            // An error code in 20000–29999 is cleared and leaves retry at 0, ending the retries;
            // otherwise the usual retryCount-at-most-maxRetryCount limit applies.
            int canRetry = DriverController.this.retryCount <= DriverController.this.maxRetryCount ? 1 : 0;
            if (DriverController.this.errorCode >= 20000 && DriverController.this.errorCode < 30000) {
                DriverController.this.errorCode = 0;
            } else {
                retry = canRetry;
            }

            if (retry == 0) {
                if (DriverController.this.routeListener != null) {
                    DriverController.this.routeListener.onRoutes(null, this.code);
                }

                return;
            }

            if (this.isAborted()) {
                DriverController.this.isReady();
                return;
            }

            if (DriverController.this.retryTask != null) {
                DriverController.this.handler.removeCallbacks(DriverController.this.retryTask);
            }

            // Any queued RetryTask is replaced, so only one retry is pending at a time.
            DriverController.this.retryTask = new RetryTask();
            DriverController.this.handler.postDelayed(DriverController.this.retryTask,
                    DriverController.this.computeRetryDelay(DriverController.this.retryCount));
        }

        /**
         * Announces the request to routeListener on the UI thread before the fetch starts.
         */
        @Override
        protected void onPreExecute() {
            if (DriverController.this.routeListener != null) {
                DriverController.this.routeListener.onRequestStart();
            }

            super.onPreExecute();
        }
    }
}
