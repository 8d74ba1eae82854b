/*
 * Drives the map's automatic camera along a route with one of two back ends: the first constructor
 * builds a MapAutoCameraQueue over the map, and the second builds an AutoCameraThread player fed
 * by a NextFrame source. Lifecycle calls go to the player when one exists, otherwise to the queue.
 * setRoute resets progress. Each update then turns a new position into camera frames: one frame
 * per route vertex passed since the last position, plus the position itself, enqueued together.
 * Large gaps and the first update after setRoute go through jumpTo, which shows a single frame
 * directly.
 */
package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.autocamera.AutoCameraThread;
import com.didi.hawiinav.core.autocamera.NextFrame;
import com.didi.map.common.utils.GeoUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapHandle;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

import java.util.ArrayList;
import java.util.List;

public class AutoCameraController {

    /** The queue frames go to; a queue's player is given the queue that builds it. */
    MapAutoCameraQueue queue;
    private Route route;
    private boolean started = false;
    /**
     * Index of the last route point the camera reached; -1 after setRoute.
     */
    private int currentIndex = -1;
    private LatLng lastCenter = null;
    /**
     * Scales both the jump threshold (50 × level) and the value passed to enqueue (1000 × level);
     * at the default 3 these are 150 and 3000.
     */
    private int level = 3;

    public AutoCameraController(final MapHandle map, final CameraUpdateListener listener) {
        // Each step reports its target index; the finish report passes -1 as the target and true
        // as the last flag.
        queue = new MapAutoCameraQueue(new CameraAdapter(map), new CameraListener() {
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
        });
    }


    /** The player a camera queue runs: shows the queue's frames on the map, paced by its fps. */
    private AutoCameraThread player;
    private NextFrame frames;

    public AutoCameraController(OnMapAutoCameraExecutor executor, NextFrame frames, AutoCameraConfig config) {
        this.frames = frames;
        // With a null config the player gets no listener and keeps its own fps.
        player = new AutoCameraThread(executor, frames, config == null ? null : config.listener);
        if (config != null) {
            player.setFps(config.fps);
        }
    }

    /** Milliseconds between frames shown (0: the default). */
    public void setInterval(int interval) {
        if (player == null) return;
        if (interval > 0) {
            // Integer division: an interval of 40 gives 25 fps, and any interval above 1000 gives
            // 0.
            player.setFps(1000 / interval);
        } else {
            player.resetFps();
        }
    }

    public void stop() {
        if (player != null) player.pause();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void resume() {
        if (player != null) player.resumeLoop();
    }

    public boolean isRunning() {
        return player != null ? player.canRun() : queue.isRunning();
    }

    public void release() {
        if (player != null) { player.stopLoop(); return; }
        queue.release();
    }

    public void reset() {
        if (player == null) { queue.reset(); return; }
        player.clearTarget();
        player.resetFps();
    }

    public boolean isPaused() {
        return player != null ? player.isPaused() : queue.isPaused();
    }

    /** Nothing left to play. */
    public boolean isIdle() {
        // True in queue mode, which has no frame source, or once the source is exhausted.
        return frames == null || !frames.hasNext();
    }

    /** Wakes the player to look at the queue again. */
    public void refresh() {
        if (player != null) { player.notifyWaiters(); return; }
        queue.refresh();
    }

    public synchronized void setLevel(int level) {
        this.level = level;
    }

    public void setCapacity(int capacity) {
        queue.setCapacity(capacity);
    }

    public void start() {
        if (player != null) { player.resumeLoop(); return; }
        queue.start();
    }

    public synchronized void setRoute(Route route) {

        // An empty or null route is ignored, so the previous route and progress stay.
        if (route == null || route.points == null || route.points.size() == 0) {
            return;
        }
        this.route = route;
        // Clearing progress makes the next update jump instead of animating.
        currentIndex = -1;
        lastCenter = null;
        started = false;
    }


    public synchronized void update(int index, LatLng point, float angle, boolean jump) {

        if (index < 0 || point == null) {
            return;
        }

        // Positions that move backwards along the route are dropped.
        if (currentIndex > index ) {
            return;
        }
        if (route == null || route.points == null || route.points.size() == 0) {
            return;
        }

        if (!(index <= route.points.size() - 1)) {
            return;
        }


        if (jump) {
            jumpTo(index, point, angle);
            return;
        }

        // The first position after setRoute is shown directly, with no animation.
        if (!started) {
            jumpTo(index, point, angle);
            started = true;
            return;
        }

        if (currentIndex < 0) {
            currentIndex = 0;
            lastCenter = new LatLng(route.points.get(currentIndex));
        }

        if (lastCenter == null) {
            LatLng last = new LatLng(route.points.get(currentIndex));
            if (last == null) {
                return;
            }
            lastCenter = last;
        }

        if (lastCenter != null) {

            // While the position stays on the same vertex index, it is compared against the last
            // center by distance to that vertex.
            if (currentIndex == index) {
                if (index <= route.points.size() - 1) {
                    LatLng endPoint = new LatLng(route.points.get(index));
                    float distance = (float) GeoUtils.distance(point.latitude, point.longitude,
                            endPoint.latitude, endPoint.longitude);
                    float distanceLast = (float) GeoUtils.distance(lastCenter.latitude, lastCenter.longitude,
                            endPoint.latitude, endPoint.longitude);
                    // Nothing to animate unless the new point is farther from the vertex than the last center
                    if (distanceLast + 0.1 > distance) {
                        return;
                    }
                }
            }
        }

        // Accumulates path length: last center to the next vertex, each vertex-to-vertex hop, then
        // the last vertex reached to the new point.
        float distance = 0.0f;
        List<MapAutoCameraDescriptor> list = new ArrayList<>();
        LatLng lastPoint = lastCenter;
        if (currentIndex + 1 <= index) {
            LatLng startPoint = new LatLng(route.points.get(currentIndex + 1));
            distance += (float) GeoUtils.distance(lastPoint.latitude, lastPoint.longitude,
                    startPoint.latitude, startPoint.longitude);
            // Example: currentIndex 2, index 4 gives frames for vertices 3 and 4, facing 4 and 5,
            // and distance = last→3 + 3→4 + 4→5 + 5→point. The last route vertex never gets a
            // frame, because it has no next vertex to face.
            for (int startIndex = currentIndex + 1; startIndex <= index && startIndex + 1 <= route.points.size() - 1; ++startIndex) {
                LatLng endPoint = new LatLng(route.points.get(startIndex + 1));
                MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
                descriptor.index = startIndex;
                descriptor.center = startPoint;
                descriptor.rotateAngle = AngleUtils.calcBearing(startPoint, endPoint);

                list.add(descriptor);
                distance += (float) GeoUtils.distance(startPoint.latitude, startPoint.longitude,
                        endPoint.latitude, endPoint.longitude);

                startPoint = endPoint;
            }
            lastPoint = startPoint;
        }

        if (lastPoint != null && point != null) {
            distance += (float) GeoUtils.distance(lastPoint.latitude, lastPoint.longitude,
                    point.latitude, point.longitude);

            // Too far to animate along the route: jump straight to the new position
            if (distance > 50 * level) {
                // Example: at level 3, a path longer than 150 discards the built frames.
                list.clear();
                jumpTo(index, point, angle);
                return;
            }

            MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
            descriptor.index = index;
            descriptor.center = point;
            descriptor.rotateAngle = angle;
            list.add(descriptor);
        }

        // Frames go out as one batch, so the camera passes through every vertex in order.
        queue.enqueue(list, 1000L * level);

        // Progress is recorded only after enqueueing; the jump paths set it inside jumpTo.
        currentIndex = index;
        lastCenter = point;
    }

    /**
     * Not synchronized itself; update calls it while holding the lock, and it overwrites progress
     * before showing the frame at the current time.
     */
    public void jumpTo(final int segmentIndex, final LatLng point, final float angle) {
        currentIndex = segmentIndex;
        lastCenter = point;

        MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        descriptor.center = lastCenter;
        descriptor.index = currentIndex;
        descriptor.rotateAngle = angle;
        descriptor.endTime = HWSystem.currentTime();
        queue.showDirect(descriptor);
    }

    public synchronized void nextFrame() {
        // Delegates to the queue's takeLast.
        queue.takeLast();
    }


    public synchronized void clear() {
        // In player mode only the player's target is cleared.
        if (player != null) { player.clearTarget(); return; }
        queue.clear();
    }


}
