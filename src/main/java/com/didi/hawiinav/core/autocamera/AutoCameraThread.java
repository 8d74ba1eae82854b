/*
 * Runs a background loop that pulls camera descriptors from a frame source, keeps a current and a
 * target descriptor, and on each tick hands the executor either the target itself or an in-between
 * descriptor interpolated from current to target. The loop, the pause, resume and clear methods,
 * and the end callback share the two descriptors and the paused flag under the RecordResult2
 * monitor. The waiting flag under waitLock makes a tick that follows a dispatched action wait up
 * to one second for a callback to clear it. When nothing can move, the loop blocks on
 * RecordResult2 until pause, resumeLoop or notifyWaiters wakes it. The constructor starts the
 * thread, so the executor and source must be ready when it is built.
 */
package com.didi.hawiinav.core.autocamera;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.camera.CameraCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.callback.AnimationCallback;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

public class AutoCameraThread extends Thread {
    /**
     * Sleep between ticks in milliseconds, roughly 60 ticks per second.
     */
    private static final int DEFAULT_INTERVAL = 16;
    /**
     * Upper bound accepted by setFps; larger or non-positive values leave the interval unchanged.
     */
    private static final int MAX_FPS = 60;

    private OnMapAutoCameraExecutor noticeLayout;
    private NextFrame btnView;

    /**
     * Descriptor the loop is moving toward; the end callback clears it once it has been applied,
     * but only if it is still the same object.
     */
    private MapAutoCameraDescriptor targetDescriptor;
    /**
     * Start point of the present move; its endTime is the moment interpolation counts from.
     */
    private MapAutoCameraDescriptor currentDescriptor;

    private CameraCallback listener;

    private boolean running;
    private boolean paused;

    /**
     * Monitor guarding both descriptors and paused; waitForRequest blocks on it until another
     * thread calls notifyAll.
     */
    private Object RecordResult2 = new byte[0];

    private Interpolator interpolator = new LinearInterpolator();

    private Object waitLock = new byte[0];
    /**
     * Set at the start of a tick; if no callback or waitForRequest has cleared it by the next
     * tick, that tick waits on waitLock instead of working.
     */
    private boolean waiting = false;

    /**
     * Tick length in milliseconds, also used in pullNextFrame to back-date a start point by one
     * tick.
     */
    private int LAYOUT_ID = DEFAULT_INTERVAL;

    public AutoCameraThread(
            OnMapAutoCameraExecutor layout, NextFrame cameraSource,
            CameraCallback listener) {

        this.noticeLayout = layout;
        this.btnView = cameraSource;

        this.listener = listener;

        // The thread starts here, after the fields above are assigned, so run already sees the
        // executor, source and listener.
        startLoop();

    }

    public void setFps(int fps) {
        if (fps > 0 && fps <= MAX_FPS) {
            // Integer division: 60 gives 16 ms, 30 gives 33 ms, 7 gives 142 ms.
            LAYOUT_ID = 1000 / fps;
        }
    }

    public void resetFps() {
        LAYOUT_ID = DEFAULT_INTERVAL;
    }

    /**
     * Does not notify, so a loop blocked in waitForRequest stays blocked until notifyWaiters,
     * pause or resumeLoop is called.
     */
    public void clearTarget() {
        synchronized (RecordResult2) {
            targetDescriptor = null;
            currentDescriptor = null;
            paused = false;
        }
    }

    public void startLoop() {
        running = true;
        start();
    }

    public void stopLoop() {
        // Clearing running before interrupting lets the woken loop exit when it next checks the
        // condition.
        running = false;
        interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        synchronized (RecordResult2) {
            paused = true;

            // Wakes a loop blocked in waitForRequest so it re-evaluates with paused set and skips
            // interpolation.
            RecordResult2.notifyAll();
        }
    }

    public void resumeLoop() {
        synchronized (RecordResult2) {
            paused = false;

            RecordResult2.notifyAll();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean canRun() {
        return running && !paused;
    }

    public void notifyWaiters() {
        synchronized (RecordResult2) {
            RecordResult2.notifyAll();
        }
    }

    @Override
    public void run() {
        while (running) {

            // If the previous tick's waiting flag was never cleared, wait up to one second for a
            // notify, then start a fresh tick without sleeping; otherwise mark this tick as
            // waiting.
            synchronized (waitLock) {
                if (waiting) {
                    try {
                        waitLock.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                    waiting = false;
                    continue;
                } else {
                    waiting = true;
                }
            }

            synchronized (RecordResult2) {
                // Single mode skips interpolation: the newest frame from nextFrame is stamped with
                // the current time and applied directly, and continue skips the sleep.
                if (btnView != null && btnView.isSingleMode() && !paused) {

                    if (btnView.hasNext()) {
                        MapAutoCameraDescriptor cameraDescriptor = btnView.nextFrame();

                        if (cameraDescriptor != null && cameraDescriptor.center != null) {
                            targetDescriptor = cameraDescriptor;
                        }
                    }

                    if (targetDescriptor != null && targetDescriptor.center != null) {
                        targetDescriptor.endTime = HWSystem.currentTime() + 0;
                        currentDescriptor = targetDescriptor;

                        noticeLayout.executeAction(currentDescriptor, createEndCallback(currentDescriptor));
                        continue;
                    }

                }

                long now = HWSystem.currentTime();

                // Consume queued frames until the target lies in the future or the source is
                // empty.
                drainFrames(now);

                // With no start point, the executor's present state becomes the start of the move.
                if (currentDescriptor == null && targetDescriptor != null) {
                    currentDescriptor = noticeLayout.getContextParam();
                }

                // A target that ends before a current that has not yet finished is already stale,
                // so it is dropped.
                if (currentDescriptor != null && currentDescriptor.endTime > now
                        && targetDescriptor != null
                        && currentDescriptor.endTime > targetDescriptor.endTime) {
                    targetDescriptor = null;
                }

                if (targetDescriptor != null && currentDescriptor != null
                        && !targetDescriptor.equals(currentDescriptor) && !paused) {

                    // Interpolate only once the current descriptor's time has passed; e.g.
                    // current.endTime 1000, target.endTime 1200, now 1050 gives ratio 50/200 =
                    // 0.25. If the target time has already passed or equals the current time,
                    // ratio stays 1.1 and the target is applied at once.
                    if (currentDescriptor.endTime <= now
                            && currentDescriptor.endTime <= targetDescriptor.endTime) {

                        float ratio = 1.1f;

                        if (targetDescriptor.endTime > now
                                && targetDescriptor.endTime != currentDescriptor.endTime) {
                            ratio = (float) (now - currentDescriptor.endTime)
                                    / (float) (targetDescriptor.endTime - currentDescriptor.endTime);
                        }

                        if (ratio >= 1.0f) {
                            // Reaching the target: it becomes the new start point, stamped with
                            // now, and its end callback clears it as the target.
                            targetDescriptor.endTime = now;
                            currentDescriptor = targetDescriptor;

                            noticeLayout.executeAction(currentDescriptor, createEndCallback(currentDescriptor));
                        } else {
                            MapAutoCameraDescriptor intermediateDescriptor = interpolateDescriptor(ratio);

                            if (null != intermediateDescriptor) {
                                // Records which indexed frame this intermediate step is heading
                                // to.
                                intermediateDescriptor.targetIndex = targetDescriptor.index;

                                noticeLayout.executeAction(
                                        intermediateDescriptor,
                                        createUpdateCallback(intermediateDescriptor));
                            } else {
                                // A missing center makes interpolation impossible, so block until
                                // notified.
                                waitForRequest();
                            }
                        }
                    } else {
                        synchronized (waitLock) {
                            // Nothing was dispatched on this tick, so clear waiting to keep the
                            // next tick from waiting a second.
                            waiting = false;
                        }
                    }

                } else {
                    // Nothing to move, paused, or target equal to current: block until pause,
                    // resumeLoop or notifyWaiters.
                    waitForRequest();
                }

            }

            try {
                // An interrupt restores the flag, so a later sleep or wait throws at once until
                // running is checked.
                Thread.sleep(LAYOUT_ID);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 在两个描述中进行插值
     */

    private MapAutoCameraDescriptor interpolateDescriptor(float ratio) {
        if (currentDescriptor == null || targetDescriptor == null
                || currentDescriptor.center == null || targetDescriptor.center == null) {
            return null;
        }

        MapAutoCameraDescriptor tmp = new MapAutoCameraDescriptor();

        // The index follows the target only when both centers match exactly; if either index is
        // negative it keeps the constructor's value.
        if (currentDescriptor.index >= 0 && targetDescriptor.index >= 0) {
            if (currentDescriptor.center.latitude == targetDescriptor.center.latitude
                    && currentDescriptor.center.longitude == targetDescriptor.center.longitude) {
                tmp.index = targetDescriptor.index;
            } else {
                tmp.index = currentDescriptor.index;
            }
        }

        // Rotation time is 4 ms per unit of the absolute normalizeDelta result, capped by the
        // segment length; e.g. 90 gives 360 ms, cut to 200 ms if the segment spans 200 ms.
        long time = (long) (4.0 * Math.abs(com.didi.hawiinav.core.hundredthirtysixfpxze.AngleUtils.normalizeDelta(
                targetDescriptor.rotateAngle, currentDescriptor.rotateAngle)));

        time = Math.min(time, (targetDescriptor.endTime - currentDescriptor.endTime));

        // If the capped time is 0, the rotation snaps straight to the target angle.
        float radio2 = time > 0
                ? (float) (HWSystem.currentTime() - currentDescriptor.endTime) / (float) time
                : 1.0f;

        // Rotation can finish before the position does when its time is shorter than the segment.
        if (radio2 >= 1.0f) {
            tmp.rotateAngle = targetDescriptor.rotateAngle;
        } else {

            float newRatio = interpolator.getInterpolation(radio2);

            float delta = targetDescriptor.rotateAngle - currentDescriptor.rotateAngle;
            // Wraps the difference into [-180, 180) so the turn takes the short way: current 350,
            // target 10 gives -340, then (-340 + 540) % 360 - 180 = 20.
            delta = ((delta % 360f) + 540f) % 360f - 180f;

            float rotateAngle = currentDescriptor.rotateAngle + newRatio * delta;

            tmp.rotateAngle = rotateAngle;
        }

        // Scale is interpolated only when both scales are non-zero; otherwise the constructor's
        // value is kept.
        if (targetDescriptor.scale != 0 && currentDescriptor.scale != 0) {
            long time2 = targetDescriptor.endTime - currentDescriptor.endTime;

            // A zoom change lasts at most 720 ms even on a longer segment.
            time2 = Math.min((long) 720, time2);

            float radio3 = (float) (HWSystem.currentTime() - currentDescriptor.endTime)
                    / (float) time2;
            if (radio3 >= 1.0f) {
                tmp.scale = targetDescriptor.scale;
            } else {
                float newRatio = interpolator.getInterpolation(radio3);
                // Interpolating in log2 space makes zoom steps even: from 1 to 4 halfway gives 2^1
                // = 2 rather than 2.5.
                double currentScale = Math.log10(currentDescriptor.scale) / Math.log10(2);
                double targetScale = Math.log10(targetDescriptor.scale) / Math.log10(2);

                double scale = (1 - newRatio) * currentScale + newRatio * targetScale;

                tmp.scale = (float) Math.pow(2, scale);
            }
        }

        // The center uses the segment ratio from run, not the rotation or scale ratios.
        float newPointRatio = interpolator.getInterpolation(ratio);
        LatLng center = new LatLngInterpolator().interpolate(
                newPointRatio, currentDescriptor.center, targetDescriptor.center);

        tmp.center = center;

        return tmp;
    }

    private void waitForRequest() {
        synchronized (RecordResult2) {
            try {
                // The loop already holds this monitor, so the reentrant wait releases it until
                // notifyAll.
                RecordResult2.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        synchronized (waitLock) {
            // Clearing waiting after a wake-up lets the next tick proceed without the one-second
            // wait.
            waiting = false;
            waitLock.notify();
        }
    }

    private AnimationCallback createUpdateCallback(
            final MapAutoCameraDescriptor descriptor) {
        // The update callback releases the tick handshake and reports the step; onCancel does
        // nothing, so waiting stays set and the next tick waits up to a second.
        return new AnimationCallback() {

            @Override
            public void onFinish() {
                synchronized (waitLock) {
                    waiting = false;
                    waitLock.notify();
                }

                if (listener != null) {
                    listener.onStep(descriptor);
                }
            }


            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * 创建一个动画结束时的回调
     */
    private AnimationCallback createEndCallback(
            final MapAutoCameraDescriptor descriptor) {
        return new AnimationCallback() {
            @Override
            public void onFinish() {
                synchronized (waitLock) {
                    waiting = false;
                    waitLock.notify();
                }

                synchronized (RecordResult2) {
                    // Identity check: a newer target set by the loop in the meantime is kept.
                    if (targetDescriptor == descriptor) {
                        targetDescriptor = null;
                    }
                }

                if (listener != null) {
                    listener.onFinish(descriptor);
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Keeps calling pullNextFrame until it reports nothing more to try or the target is still in
     * the future.
     */
    private void drainFrames(long now) {
        while (true) {
            if (!pullNextFrame(now)) return;
            if (targetDescriptor != null && targetDescriptor.endTime > now) return;
        }
    }

    /**
     * Returns true when the caller should try another frame. It takes the frame out of the source,
     * so an overdue frame that is skipped is not read again.
     */
    private boolean pullNextFrame(long now) {
        // Keep the current target while it is indexed and not yet due
        if (targetDescriptor != null && targetDescriptor.index >= 0) {
            // An indexed target that is not yet due is kept and draining stops.
            if (targetDescriptor.endTime >= now) return false;
        }

        if (btnView != null && btnView.hasNext()) {
            // takeFirst removes the frame, so a skipped frame is not read again.
            MapAutoCameraDescriptor nextDescriptor = btnView.takeFirst();

            if (nextDescriptor != null && !nextDescriptor.equals(targetDescriptor)) {

                // An unindexed frame, or no target at all, is adopted directly, restarting from
                // the executor's state when the frame is unindexed or there is no start point.
                if (nextDescriptor.index < 0 || targetDescriptor == null) {
                    targetDescriptor = nextDescriptor;
                    if (nextDescriptor.index < 0 || currentDescriptor == null) {
                        currentDescriptor = noticeLayout.getContextParam();
                    }
                } else {
                    // An overdue indexed frame is discarded and the next one is tried.
                    if (nextDescriptor.endTime < now) {
                        return true;
                    }

                    if (targetDescriptor.index < 0) {
                        targetDescriptor = nextDescriptor;
                        currentDescriptor = noticeLayout.getContextParam();
                    } else if (nextDescriptor.index == targetDescriptor.index) {
                        // With the same index, the old target becomes the start only if it is
                        // overdue or there is no start; its endTime is raised to at most one tick
                        // ago, e.g. now 5000, tick 16, endTime 4900 becomes 4984.
                        if (currentDescriptor != null
                                && targetDescriptor != null
                                && targetDescriptor.endTime < now) {
                            currentDescriptor = targetDescriptor;

                            currentDescriptor.endTime = Math.max(currentDescriptor.endTime,
                                    now - LAYOUT_ID);
                        } else if (currentDescriptor == null) {
                            currentDescriptor = targetDescriptor;
                            currentDescriptor.endTime = Math.max(currentDescriptor.endTime,
                                    now - LAYOUT_ID);
                        }

                        targetDescriptor = nextDescriptor;

                    } else if (targetDescriptor.index == nextDescriptor.index + 1) {
                        // The old target becomes the start of the move to the next frame,
                        // back-dated as above.
                        currentDescriptor = targetDescriptor;
                        currentDescriptor.endTime = Math.max(currentDescriptor.endTime,
                                now - LAYOUT_ID);

                        targetDescriptor = nextDescriptor;
                    } else {
                        currentDescriptor = targetDescriptor;
                        currentDescriptor.endTime = Math.max(currentDescriptor.endTime,
                                now - LAYOUT_ID);

                        targetDescriptor = nextDescriptor;
                    }

                    return true;
                }
            }
            // A null frame or one equal to the target was still consumed, so try the next.
            return true;
        }

        // Source empty or absent: stop draining.
        return false;
    }

}
