/*
 * Smooths a marker's movement along incoming positions. addPoints turns each point into a step
 * starting from the previous destination. assignDurations then merges short or crowded steps and
 * splits the totalDuration budget across the rest by distance, and playNext animates the steps one
 * at a time. All three run as messages on a main-looper Handler: MSG_ASSIGN leads to MSG_PLAY, and
 * each finished animation posts MSG_FINISH, which starts the next queued step. The step list is
 * shared between callers of addPoints and clear and the handler, so every access to it
 * synchronizes on the list.
 */
package com.didi.hawiinav.core.hundredthirtysixqveafzck;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.map.common.utils.MapUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.animation.Animation.AnimationListener;
import com.didi.map.outer.model.animation.AnimationSet;
import com.didi.map.outer.model.animation.RotateAnimation2;
import com.didi.map.outer.model.animation.ScaleAnimation;
import com.didi.map.outer.model.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

class MarkerSmoother {

    /**
     * Queue of steps waiting to play; its own monitor guards every read and write.
     */
    private List<Step> points = new ArrayList<>();
    /**
     * Budget in milliseconds, spread over whatever steps are queued when durations are assigned;
     * each new batch redistributes the full budget over the whole queue, not just the new steps.
     */
    private int totalDuration = 10000;
    private Marker marker;
    /**
     * Monitor used around marker position and rotation updates, separate from the queue's monitor.
     */
    private byte[] lock = new byte[0];
    /**
     * True from the moment playNext takes a step until the handler processes MSG_FINISH; only
     * handler code changes it.
     */
    private boolean running = false;
    /**
     * Last step taken by playNext; addPoints chains from its destination when the queue is empty,
     * so a new batch starts where the marker is heading rather than where it is mid-animation.
     */
    private Step current = null;
    private MoveHandler handler = new MoveHandler();
    /**
     * Set by clear; the next step played jumps the marker straight to its destination instead of
     * animating.
     */
    private boolean resetPending = false;

    public MarkerSmoother(Marker marker) {
        this.marker = marker;
    }

    public void clear() {
        // Dropping queued steps does not stop an animation already running; it still ends and
        // posts MSG_FINISH.
        synchronized (points) {
            this.points.clear();
            this.resetPending = true;
        }
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void addPoints(List<HeadingLatLng> points) {
        if (points == null || points.size() == 0 || marker == null) {
            return;
        }
        synchronized (this.points) {
            LatLng latest;
            float lastRotation;
            // Chain start: the last queued destination, else the destination of the step being
            // played, else the marker's current position and rotation.
            if (this.points.size() > 0) {
                Step step = this.points.get(this.points.size() - 1);
                latest = step.to;
                lastRotation = step.rotation;
            } else {
                if (current != null) {
                    latest = current.to;
                    lastRotation = current.rotation;
                } else {
                    synchronized (lock) {
                        latest = marker.getPosition();
                        lastRotation = marker.getRotation();
                    }
                }
            }
            // Ends up holding the heading of the last usable input point; if every point is null
            // it keeps the starting rotation.
            float prevRoation = lastRotation;
            for (int i = 0; i < points.size(); i++) {
                HeadingLatLng next = points.get(i);
                // Null entries are skipped without breaking the chain, because each step starts
                // from the previous step's destination.
                if (next == null || next.latLng == null) {
                    continue;
                }
                Step step = new Step();
                step.from = latest;
                step.startRotation = lastRotation;
                step.to = next.latLng;
                // A moving step faces along its own bearing; the input heading is used only for
                // the closing step below.
                step.rotation = GeoUtils.computeBearing(step.from, step.to);
                step.distance = (float) MapUtils.getDistance(latest.latitude, latest.longitude, next.latLng.latitude, next.latLng.longitude);
                prevRoation = next.heading;
                this.points.add(step);
                latest = step.to;
                lastRotation = step.rotation;
            }
            // The closing step has the same start and end, so its distance stays 0 and it gets no
            // share of the budget; when played it only turns the marker to the last reported
            // heading.
            Step step = new Step();
            step.from = latest;
            step.startRotation = lastRotation;
            step.to = latest;
            step.rotation = prevRoation;
            this.points.add(step);
        }
        // Posted rather than called, so several batches added before the handler runs share one
        // duration pass.
        sendMessage(MoveHandler.MSG_ASSIGN);
    }

    private void assignDurations() {
        synchronized (this.points) {
            // With one step or none there is nothing to merge, so a single step receives the whole
            // budget.
            if (points.size() <= 1) {
                if (points.size() == 1) {
                    Step step = points.get(0);
                    step.skip = false;
                    step.duration = totalDuration;
                }
                if (!running) {
                    sendMessage(MoveHandler.MSG_PLAY);
                }
                return;
            }
            for (int i = 0; i < points.size(); i++) {
                points.get(i).skip = false;
                // Durations are reset on every pass, so steps already queued are rebudgeted
                // together with new ones.
                points.get(i).duration = 0;
            }
            removeShortSegments();
            // Each trimTo pass raises the threshold (a fifth, a third, then half of the longest
            // step), and a further pass runs only while more than ten steps remain; trimToTen then
            // cuts the queue to exactly ten.
            if (points.size() > 5) {
                trimTo(5); // 最大距离除5，丢弃小的点
                if (points.size() > 10) {
                    trimTo(3); // 最大距离除3，丢弃小的点
                    if (points.size() > 10) {
                        trimTo(2); // 最大距离除2，丢弃小的点
                        if (points.size() > 10) {
                            trimToTen();
                        }
                    }
                }
            }
            int dura = 0;
            float sum = 0f;
            for (int i = 0; i < points.size(); i++) {
                Step step = points.get(i);
                float delta = GeoUtils.angleDelta(step.startRotation, step.rotation);
                if (points.size() <= 3) { // 没有更多的点，不应该转太大的弯
                    step.skip = Math.abs((int) delta) > 10;
                } else if (points.size() <= 5) { // 5个点以内，头尾两端不应该转弯
                    step.skip = (Math.abs((int) delta) > 10) && (i == 0 || i == points.size() - 1);
                } else { // 5个点以外，可以接受起点大角度转弯
                    step.skip = (Math.abs((int) delta) > 10) && i == points.size() - 1;
                }
                step.skip = false; // 不单独分配转弯时间
                if (step.skip) {
                    step.duration = Math.abs((int) delta) * 4; // 1度需要4毫秒
                }
                dura += step.duration;
                sum += step.distance;
            }
            // The remaining budget is shared in proportion to distance, and the float result is
            // truncated when stored into the int duration. Example: totalDuration 10000 with
            // distances 30, 70 and 0 gives 3000, 7000 and 0 ms.
            int remain = totalDuration - dura;
            for (int i = 0; i < points.size(); i++) {
                Step step = points.get(i);
                // If every distance is 0, no step gets time, and each one only sets the rotation
                // when played.
                if (sum != 0) {
                    step.duration += remain * step.distance / sum; // 分配剩余时间
                }
            }
        }
        // If a step is already animating, its MSG_FINISH picks up the rebudgeted queue instead.
        if (!running) {
            sendMessage(MoveHandler.MSG_PLAY);
        }
    }

    private void removeShortSegments() {
        // Starts at the second-to-last step so the closing heading step is never merged here;
        // walking backwards keeps the indices not yet visited stable after a removal.
        for (int i = points.size() - 2; i >= 0; i--) {
            Step step = points.get(i);
            // A step shorter than 10 whose angle delta exceeds 10 is folded into a neighbor.
            if (step.distance < 10 && Math.abs((int) GeoUtils.angleDelta(step.startRotation, step.rotation)) > 10) { // 极短的大角度转弯，丢弃
                // The first step has no predecessor, so the following step is stretched back to
                // its origin and start rotation; otherwise the previous step is extended to this
                // step's end and its bearing is recomputed.
                if (i == 0) {
                    Step step1 = points.get(1);
                    step1.from = step.from;
                    step1.startRotation = step.startRotation;
                    step1.distance = (float) MapUtils.getDistance(step1.from.latitude, step1.from.longitude, step1.to.latitude, step1.to.longitude);
                } else {
                    Step step0 = points.get(i - 1);
                    step0.to = step.to;
                    step0.rotation = GeoUtils.computeBearing(step0.from, step0.to);
                    step0.distance = (float) MapUtils.getDistance(step0.from.latitude, step0.from.longitude, step0.to.latitude, step0.to.longitude);
                }
                points.remove(i);
            }
        }
    }

    private void trimToTen() {
        // Keeps the last ten steps; the oldest one kept is stretched back to the queue's origin so
        // the path stays connected, and its bearing is left as it was. Example: with 14 steps,
        // index 4 takes step 0's origin, and indices 3 down to 0 are removed.
        Step step = points.get(points.size() - 10);
        step.from = points.get(0).from;
        step.startRotation = points.get(0).startRotation;
        step.distance = (float) MapUtils.getDistance(step.from.latitude, step.from.longitude, step.to.latitude, step.to.longitude);
        for (int i = points.size() - 11; i >= 0; i--) {
            points.remove(i);
        }
    }

    private void trimTo(int portion) {
        // Example: a longest step of 100 with portion 5 sets the threshold to 20, so every step
        // shorter than 20 is merged into a neighbor, as in removeShortSegments.
        float dist = maxDistance() / portion;
        for (int i = points.size() - 1; i >= 0; i--) {
            Step step = points.get(i);
            if (step.distance < dist) {
                if (i == 0) {
                    Step step1 = points.get(1);
                    step1.from = step.from;
                    step1.startRotation = step.startRotation;
                    step1.distance = (float) MapUtils.getDistance(step1.from.latitude, step1.from.longitude, step1.to.latitude, step1.to.longitude);
                } else {
                    Step step0 = points.get(i - 1);
                    step0.to = step.to;
                    step0.rotation = GeoUtils.computeBearing(step0.from, step0.to);
                    step0.distance = (float) MapUtils.getDistance(step0.from.latitude, step0.from.longitude, step0.to.latitude, step0.to.longitude);
                }
                points.remove(i);
            }
        }
    }

    private float maxDistance() {
        // Reads index 0, so the list must be non-empty; assignDurations trims only when more than
        // five steps are queued.
        float max = points.get(0).distance;
        for (int i = 0; i < points.size(); i++) {
            if (max < points.get(i).distance) {
                max = points.get(i).distance;
            }
        }
        return max;
    }

    private void playNext() {
        // Keeps a second step from starting while one is animating. running is set before the
        // empty check, so the MSG_FINISH posted for an empty queue is what clears it.
        if (running) {
            return;
        }
        running = true;
        Step step = null;
        synchronized (points) {
            // Null entries are discarded until a real step or an empty queue is reached.
            do {
                if (points.size() == 0) {
                    sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
                    return;
                }
                step = points.remove(0);
                current = step;
            } while (step == null);
            // After clear, the first step played is not animated: the marker jumps to its end, and
            // the chain continues through MSG_FINISH.
            if (resetPending) {
                synchronized (lock) {
                    if (marker != null) {
                        marker.setRotation(step.rotation);
                        marker.setPosition(step.to);
                    }
                }
                sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
                resetPending = false;
                return;
            }
        }
        animateMarker(step.to, step.rotation, step.duration);
    }

    private void animateMarker(final LatLng dest, final float rotation, final int duration) {
        // Zero-duration steps, such as the closing heading step, only set the rotation and finish
        // at once.
        if (dest == null || marker == null || duration <= 0) {
            if (dest != null && marker != null) {
                synchronized (lock) {
                    marker.setRotation(rotation);
                }
            }
            sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
            return;
        }
        AnimationSet set = new AnimationSet(true);
        // Rotation is applied instantly; only the position is animated over the step's duration.
        synchronized (lock) {
            marker.setRotation(rotation);
        }
        TranslateAnimation translate = new TranslateAnimation(dest);
        ScaleAnimation scale = new ScaleAnimation(1, 1);
        set.addAnimation(translate);
        set.addAnimation(scale);
        set.setDuration(duration);
        marker.setAnimation(set);
        AnimationListener listener = new AnimationListener() {
            // Makes the end handling run once even if onAnimationEnd is delivered more than once.
            private boolean finished = false;
            @Override
            public void onAnimationEnd() {
                if (finished) {
                    return;
                }
                finished = true;
                // The listener is detached, and the final rotation and position are set directly,
                // so the marker ends exactly on the step's target before the next step begins.
                synchronized (lock) {
                    if (marker != null) {
                        marker.setAnimationListener((AnimationListener) null);
                        marker.setRotation(rotation);
                        marker.setPosition(dest);
                    }
                }
                sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
            }
            @Override
            public void onAnimationStart() {
            }
        };
        marker.setAnimationListener(listener);
        marker.startAnimation();
    }

    private void rotateThenMove(final LatLng dest, final float rotation, final int duration) {
        if (dest == null || marker == null || duration <= 0) {
            sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
            return;
        }
        float rot = 0f;
        synchronized (lock) {
            rot = marker.getRotation();
        }
        // With both rotations at zero there is nothing to turn, so the whole duration goes to the
        // translation.
        if (rot == 0 && rotation == 0) {
            marker.setRotation(rotation);
            translateTo(dest, duration);
            return;
        }
        // Turning costs 4 ms per degree of angle delta, so 90 gives 360 ms, and that time comes
        // out of the step's duration.
        final int rotaDura = Math.abs((int) GeoUtils.angleDelta(rot, rotation)) * 4; // 1度需要4毫秒
        RotateAnimation2 rotate = new RotateAnimation2(rot, rotation, 0, 0, -1);
        ScaleAnimation keep = new ScaleAnimation(1, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(rotate);
        set.addAnimation(keep);
        set.setDuration(rotaDura);
        marker.setAnimation(set);
        AnimationListener listener = new AnimationListener() {
            private boolean finished = false;
            @Override
            public void onAnimationEnd() {
                if (finished) {
                    return;
                }
                finished = true;
                synchronized (lock) {
                    if (marker != null) {
                        marker.setAnimationListener((AnimationListener) null);
                        marker.setRotation(rotation);
                    }
                }
                // If the turn used up the whole duration, translateTo receives zero or less and
                // posts MSG_FINISH without moving the marker.
                translateTo(dest, duration - rotaDura);
            }
            @Override
            public void onAnimationStart() {
            }
        };
        marker.setAnimationListener(listener);
        marker.startAnimation();
    }

    private void translateTo(final LatLng dest, final int duration) {
        // Same early finish as animateMarker, but the rotation is left untouched.
        if (dest == null || marker == null || duration <= 0) {
            sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(dest);
        ScaleAnimation keep = new ScaleAnimation(1, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(keep);
        set.setDuration(duration);
        marker.setAnimation(set);
        AnimationListener listener = new AnimationListener() {
            private boolean finished = false;
            @Override
            public void onAnimationEnd() {
                if (finished) {
                    return;
                }
                finished = true;
                synchronized (lock) {
                    marker.setAnimationListener((AnimationListener) null);
                    marker.setPosition(dest);
                }
                sendMessage(MoveHandler.MSG_FINISH); // 防止重复触发，发送到消息队列
            }
            @Override
            public void onAnimationStart() {
            }
        };
        marker.setAnimationListener(listener);
        marker.startAnimation();
    }

    private void sendMessage(int what) {
        // Posts only if no message with the same code is pending, so repeated triggers collapse
        // into one; this is why the finish paths post rather than call playNext directly.
        if (!handler.hasMessages(what)) {
            handler.sendEmptyMessage(what);
        }
    }

    private class MoveHandler extends Handler {

        public static final int MSG_PLAY = 1;
        public static final int MSG_FINISH = 2;
        public static final int MSG_ASSIGN = 3;

        public MoveHandler() {
            // Bound to the main looper, so playNext, assignDurations and every animation start run
            // on the main thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY:
                    playNext();
                    break;
                case MSG_FINISH:
                    // running is cleared first so the guard in playNext lets the next step start;
                    // an empty queue ends the chain here.
                    running = false;
                    synchronized (points) {
                        if (points.size() > 0) {
                            playNext();
                        }
                    }
                    break;
                case MSG_ASSIGN:
                    assignDurations();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One animated leg: startRotation is the previous leg's bearing, used to measure the turn;
     * rotation is the bearing or final heading the marker takes; distance comes from
     * MapUtils.getDistance; duration is in milliseconds.
     */
    private class Step {
        public LatLng from;
        public LatLng to;
        public float startRotation;
        public float rotation;
        public float distance;
        public int duration;
        public boolean skip;
    }

}
