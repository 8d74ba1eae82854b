/*
 * Turns route-progress updates into camera moves along a navigation route. Each call to update is
 * filtered, then either pushed at once as a single frame or queued as a timed transition on a
 * MapAutoCameraQueue. The queue reports each step and the finish to the CameraListener. The calls
 * share route, lastIndex, lastCenter and primed, and setRoute resets all of them. pause and resume
 * switch auto zoom along with the queue, and the zoom step is chosen from the provider scale and
 * the current camera zoom.
 */
package com.didi.hawiinav.core.camera;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.hundredthirtysixfpxze.MapAutoCameraQueue;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.map.common.utils.DistanceUtil;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.outer.navigation.NaviRouteInfo;
import com.didi.navi.outer.navigation.NaviState;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Auto camera controller.
 */
public class AutoCameraController {

    /**
     * The interface Scale provider.
     */
    public interface ScaleProvider {
        /**
         * Compute scale float.
         *
         * @param details the details
         * @param state   the state
         * @return the float
         */
        float computeScale(NaviRouteInfo details, NaviState state);
    }

    /**
     * Its points are indexed by details.index, and setRoute only replaces it with a non-null route
     * whose point list is non-empty.
     */
    private Route route;
    private boolean primed = false; // set once the first update has been pushed
    /**
     * A value of -1 means no valid index has been recorded yet; update drops any details whose
     * index is below it, so the camera never steps back along the route.
     */
    private int lastIndex = -1;
    /**
     * This is the center of the last valid frame or transition, used to judge whether movement
     * within the same route index is large enough to send.
     */
    private LatLng lastCenter = null;
    /**
     * It is multiplied by 1000 to give the enqueue duration in milliseconds, so 1 gives 1000.
     */
    private int updateRate = 1; // 1 sec
    private DidiMap map = null;
    private boolean autoZoom = true;
    private ScaleProvider scaleProvider;
    private MapAutoCameraQueue cameraQueue;

    /**
     * Instantiates a new Auto camera controller.
     *
     * @param map           the map
     * @param scaleProvider the scale provider
     * @param listener      the listener
     */
    public AutoCameraController(DidiMap map, ScaleProvider scaleProvider, CameraListener listener) {
        this.map = map;
        this.scaleProvider = scaleProvider;
        // Step events pass the descriptor's target index with false; the finish event passes -1 as
        // the target and true.
        CameraCallback callback = new CameraCallback() {
            @Override
            public void onStep(MapAutoCameraDescriptor descriptor) {
                if (listener != null) {
                    listener.onCameraUpdate(descriptor.index, descriptor.targetIndex, descriptor.center, false);
                }
            }

            @Override
            public void onFinish(MapAutoCameraDescriptor descriptor) {
                if (listener != null) {
                    listener.onCameraUpdate(descriptor.index, -1, descriptor.center, true);
                }
            }
        };
        // The queue drives the map's controller, and its events reach the listener through the
        // callback above.
        cameraQueue = new MapAutoCameraQueue(this.map.getMapController(), callback);
    }

    /**
     * Sets route.
     *
     * @param route the route
     */
    public synchronized void setRoute(Route route) {
        // A null route or an empty route is ignored, so the previous route and progress stay in
        // effect.
        if (route == null || route.points == null || route.points.size() == 0) {
            return;
        }
        this.route = route;
        // Clearing progress and primed makes the next update push a direct frame.
        this.lastIndex = -1;
        this.lastCenter = null;
        this.primed = false;
    }

    /**
     * Pause.
     */
    public synchronized void pause() {
        // Pausing also turns off auto zoom, and resume turns it back on; resume also restarts
        // the camera queue.
        autoZoom = false;
        cameraQueue.pause();
    }

    /**
     * Resume.
     */
    public synchronized void resume() {
        autoZoom = true;
        cameraQueue.resume();
    }

    /**
     * Stop.
     */
    public void stop() {
        cameraQueue.stop();
    }

    /**
     * Start.
     */
    public void start() {
        cameraQueue.takeLast();
    }

    /**
     * Advance.
     */
    public void advance() {
        cameraQueue.advance();
    }

    /**
     * Reset.
     */
    public void reset() {
        cameraQueue.reset();
    }

    /**
     * Is animating boolean.
     *
     * @return the boolean
     */
    public boolean isAnimating() {
        return cameraQueue.isRunning();
    }

    /**
     * Is paused boolean.
     *
     * @return the boolean
     */
    public boolean isPaused() {
        return cameraQueue.isPaused();
    }

    /**
     * Update.
     *
     * @param details the details
     * @param state   the state
     * @param force   the force
     */
    public synchronized void update(NaviRouteInfo details, NaviState state, boolean force) {
        if (details == null) {
            return;
        }
        // This check runs before the force check, so even a forced update cannot move the camera
        // back to an earlier index.
        if (lastIndex > details.index) {
            return;
        }
        if (route == null || route.points == null || route.points.size() == 0) {
            return;
        }
        // An index past the last route point is dropped; for example, with 10 points, index 10 is
        // rejected.
        if (details.index > route.points.size() - 1) {
            return;
        }
        // Forced updates skip priming and the distance filter and are pushed at once.
        if (force) {
            sendFrame(details, state);
            return;
        }
        // The first update after setRoute, or after construction, is pushed directly instead of
        // being animated.
        if (!primed) {
            sendFrame(details, state);
            primed = true;
            return;
        }
        // With an invalid index, the camera moves to the fallback center without changing
        // lastIndex or lastCenter.
        if (!details.indexValid || details.index < 0) {
            sendFallback(details);
            return;
        }
        // This case is reached when the priming frame had no valid index; tracking then starts
        // from the first route point.
        if (lastIndex < 0) {
            lastIndex = 0;
            lastCenter = new LatLng(route.points.get(0));
        }
        if (lastCenter == null) {
            lastCenter = new LatLng(route.points.get(lastIndex));
            if (lastCenter == null) {
                return;
            }
        }
        // Within the same index, the update is skipped unless the new center is more than 0.1
        // farther from that route point than the last center was. For example, with ldist 5.0 and
        // cdist 5.05 the update is skipped, because 5.1 > 5.05, while cdist 5.2 goes through.
        if (lastCenter != null && lastIndex == details.index) {
            if (details.index > route.points.size() - 1) {
                return;
            }
            LatLng center = new LatLng(route.points.get(details.index));
            float cdist = (float) DistanceUtil.getDistance(details.center.latitude, details.center.longitude, center.latitude, center.longitude);
            float ldist = (float) DistanceUtil.getDistance(lastCenter.latitude, lastCenter.longitude, center.latitude, center.longitude);
            if (ldist + 0.1 > cdist) {
                return;
            }
        }
        updateZoom(details, state);
        sendTransition(details, state);
    }

    /**
     * The descriptor is pushed directly rather than enqueued with a duration. lastIndex and
     * lastCenter are updated only when the index is valid.
     */
    private void sendFrame(NaviRouteInfo details, NaviState state) {
        if (map == null) {
            return;
        }
        int index = details.indexValid ? details.index : -1;
        LatLng center = details.indexValid ? details.center : details.fallbackCenter;
        MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        descriptor.center = center;
        descriptor.index = index;
        descriptor.rotateAngle = details.rotateAngle;
        // Without a provider, the scale is 0.
        descriptor.scale = scaleProvider == null ? 0 : scaleProvider.computeScale(details, state);
        descriptor.endTime = HWSystem.currentTime();
        cameraQueue.push(descriptor);
        if (index >= 0) {
            lastIndex = index;
            lastCenter = center;
        }
    }

    /**
     * The fallback uses index -1 and scale 0 and is animated over updateRate seconds; it leaves
     * the tracked progress unchanged.
     */
    private void sendFallback(NaviRouteInfo details) {
        List<MapAutoCameraDescriptor> values = new ArrayList<>();
        MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        descriptor.index = -1;
        descriptor.center = details.fallbackCenter;
        descriptor.rotateAngle = details.rotateAngle;
        descriptor.scale = 0.0f;
        descriptor.endTime = HWSystem.currentTime();
        values.add(descriptor);
        cameraQueue.enqueue(values, updateRate * 1000L);
    }

    private void updateZoom(NaviRouteInfo details, NaviState state) {
        if (map == null || !autoZoom) {
            return;
        }
        float scale = scaleProvider == null ? 0 : scaleProvider.computeScale(details, state);
        // The larger of the provider scale and the current camera zoom picks a bucket with
        // 1.0-wide steps from 15.2. For example, 16.5 gives 6, 19.2 or above gives 30, and below
        // 15.2 gives 1.
        double zoom = Math.max(scale, map.getCameraPosition().zoom);
        int dz;
        if (zoom < 15.20) {
            dz = 1;
        } else if (zoom < 16.20) {
            dz = 2;
        } else if (zoom < 17.20) {
            dz = 6;
        } else if (zoom < 18.20) {
            dz = 12;
        } else if (zoom < 19.20) {
            dz = 24;
        } else {
            dz = 30;
        }
        cameraQueue.setZoom(dz);
    }

    /**
     * The descriptor is queued first and progress is recorded afterwards, so the next update
     * compares against this target.
     */
    private void sendTransition(NaviRouteInfo details, NaviState state) {
        List<MapAutoCameraDescriptor> values = new ArrayList<>();
        MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        descriptor.index = details.index;
        descriptor.center = details.center;
        descriptor.rotateAngle = details.rotateAngle;
        descriptor.scale = scaleProvider == null ? 0 : scaleProvider.computeScale(details, state);
        descriptor.endTime = HWSystem.currentTime();
        values.add(descriptor);
        cameraQueue.enqueue(values, updateRate * 1000L);
        lastIndex = details.index;
        lastCenter = details.center;
    }

}
