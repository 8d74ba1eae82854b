/*
 * Animates a map marker through a queue of points, one step at a time, on a background
 * HandlerThread created by start. The public methods only post messages to MoveHandler, which owns
 * the queue and the moving flag. Each animated step turns the marker toward the next point and
 * runs an animation whose end callback posts MSG_NEXT, so steps chain until the queue empties.
 * start must run before addPoints, setPoint or stop, which do nothing while the handler is null;
 * stop quits the thread and nulls the handler until start is called again.
 */
package com.didi.map.hawaii.slidingdowngrade.move;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.didi.map.hawaii.slidingdowngrade.model.LocationPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.animation.AlphaAnimation;
import com.didi.map.outer.model.animation.Animation;
import com.didi.map.outer.model.animation.AnimationSet;
import com.didi.map.outer.model.animation.RotateAnimation;
import com.didi.map.outer.model.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MoveControllerImpl implements MoveController {
    private Marker marker;

    private DidiMap mapContainer;

    private MoveInfo info;

    private Handler handler;

    private HandlerThread handlerThread;

    /**
     * Held by the animation end callbacks while they update the marker's rotation and position.
     */
    private final Object markerLock = new Object();

    /**
     * Guards the nulling of the handler in MSG_STOP against the animation end callbacks that post
     * MSG_NEXT, so a callback sees either a live handler or null.
     */
    private final Object handlerLock = new Object();

    /**
     * The point of the step now animating, or the point last given to start or setPoint.
     */
    private MovePoint current;

    /**
     * True from the start of an animated step until MSG_NEXT finds the queue empty or MSG_STOP
     * runs; MSG_ADD_POINTS reads it to decide whether to begin stepping.
     */
    private boolean moving;

    /**
     * The constructor replaces this with a synchronized LinkedList; each step takes its point from
     * the head.
     */
    private List<MovePoint> queue = new ArrayList<>();

    /**
     * Runs on the HandlerThread's looper, so the messages that change the queue and moving are
     * handled one at a time, in the order they were posted.
     */
    private class MoveHandler extends Handler {
        private static final int MSG_ADD_POINTS = 1;

        private static final int MSG_STOP = 6;

        private static final int MSG_NEXT = 2;

        private static final int MSG_SET_POINT = 3;

        public MoveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Object obj = message.obj;
            switch (message.what) {
                case MSG_ADD_POINTS: {
                    List<MovePoint> points = (List<MovePoint>) obj;
                    if (points == null || points.isEmpty()) {
                        return;
                    }
                    // A step is only started when nothing is queued or animating; otherwise the
                    // running chain reaches the new points through its own MSG_NEXT, and a second
                    // MSG_NEXT here would start another step while one is still running.
                    boolean start = queue.isEmpty() && !moving;
                    queue.addAll(points);
                    if (start && handler != null) {
                        handler.obtainMessage(MSG_NEXT).sendToTarget();
                    }
                    break;
                }

                case MSG_NEXT: {
                    // An empty queue ends the chain; the next addPoints starts it again.
                    if (queue.isEmpty()) {
                        moving = false;
                        return;
                    }

                    MovePoint next = queue.remove(0);
                    LocationPoint lostPoint = next.getPoint();
                    LatLng lostLoc = new LatLng(lostPoint.getLatitude(), lostPoint.getLongitude());
                    LatLng cur = marker.getPosition();
                    // If the marker has no position, or is already at the target, there is nothing
                    // to animate, so the point is dropped and the next one is taken at once.
                    if (cur == null || cur.equals(lostLoc)) {
                        if (handler != null) {
                            handler.obtainMessage(MSG_NEXT).sendToTarget();
                        }
                        return;
                    }

                    current = next;
                    moving = true;

                    marker.setVisible(true);
                    float angle = marker.getRotation();
                    // getAngle gives a heading where 0 is due north and 90 is due east, and
                    // correctAngle shifts it to within 180 of the current rotation. E.g. with
                    // rotation 350 and a target due east, getAngle gives 90, correctAngle gives
                    // 450 and getAngleDiff(350, 450) is -100, so rotateThenMove runs with a 400 ms
                    // turn.
                    float newAngle = AngleUtils.correctAngle(angle, AngleUtils.getAngle(cur, lostLoc));

                    float angleDiff = AngleUtils.getAngleDiff(angle, newAngle);

                    // The difference is measured before these lines zero the angles, so a point
                    // without rotation still goes to rotateThenMove on a sharp heading change;
                    // there both angles are 0 and the marker only moves.
                    newAngle = next.isRotate() ? newAngle : 0;
                    angle = next.isRotate() ? angle : 0;

                    int duration = next.getDuration();
                    // The int cast truncates, so a difference of -9.7 counts as 9 and the marker
                    // turns while it moves; at 10 degrees or more it turns first.
                    if (Math.abs((int) angleDiff) < 10) {
                        rotateAndMove(lostLoc, angle, newAngle, duration);
                    } else {
                        rotateThenMove(lostLoc, angle, newAngle, duration);
                    }
                    break;
                }

                case MSG_SET_POINT: {
                    MovePoint movePoint = (MovePoint) obj;
                    boolean show = message.arg1 == 1;
                    // Drops any queued points and puts the marker straight on this point; when the
                    // point has rotate set, the heading comes from the location's bearing.
                    queue.clear();
                    current = movePoint;

                    LocationPoint location = movePoint.getPoint();
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    marker.setPosition(latLng);
                    if (movePoint.isRotate()) {
                        float angle = location.getBearing();
                        marker.setRotation(angle);
                    }
                    // When shown, the marker fades in from transparent over 500 ms.
                    if (show) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(show ? 500 : 0);
                        marker.setAnimation(alphaAnimation);
                        marker.startAnimation();
                    }
                    break;
                }
                case MSG_STOP: {
                    // Drops queued points and pending messages, quits the thread and nulls the
                    // handler under handlerLock, so later public calls and animation end callbacks
                    // post nothing.
                    queue.clear();
                    moving = false;
                    removeMessages(MSG_ADD_POINTS);
                    removeMessages(MSG_NEXT);
                    removeMessages(MSG_SET_POINT);
                    removeMessages(MSG_STOP);

                    handlerThread.quit();
                    handlerThread = null;
                    synchronized (handlerLock) {
                        handler = null;
                    }
                    marker.setAnimationListener((Animation.AnimationListener) null);
                    break;
                }
            }

        }
    }

    public MoveControllerImpl(DidiMap container, Marker marker) {
        // Replaces the field's ArrayList with a synchronized LinkedList.
        queue = Collections.synchronizedList(new LinkedList<MovePoint>());

        mapContainer = container;

        this.marker = marker;
    }

    @Override
    public void start(MoveInfo info, MovePoint movePoint) {
        // Quits the thread left by any earlier start and builds a new looper thread named after
        // info.name; a null info throws here.
        this.info = info;
        current = movePoint;
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("Thread_" + info.name);
        handlerThread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
        // handler is built on a live looper.
        Looper looper = handlerThread.getLooper();
        handler = new MoveHandler(looper);
    }

    @Override
    public Marker getMarker() {
        return marker;
    }

    @Override
    public void addPoints(List<MovePoint> points) {
        // The field is read once, so a stop that nulls it cannot slip in between the check and the
        // post; with no handler, the points are dropped.
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(MoveHandler.MSG_ADD_POINTS, points).sendToTarget();
        }
    }

    @Override
    public void setPoint(MovePoint point, boolean show) {
        Handler handler = this.handler;
        if (handler != null) {
            // show travels in arg1 as 1 or 0, and the point travels in obj.
            handler.obtainMessage(MoveHandler.MSG_SET_POINT, show ? 1 : 0, 0, point).sendToTarget();
        }
    }

    @Override
    public void stop() {
        // Stop runs as a message, so messages queued ahead of it are handled first; MSG_STOP then
        // removes the rest.
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(MoveHandler.MSG_STOP).sendToTarget();
        }
    }


    /**
     * Turns and moves at the same time: the rotation, the translation and a 1-to-1 alpha that
     * holds full opacity all share one duration in a single set. The end callback fixes the final
     * rotation and position, then posts MSG_NEXT to carry on the chain.
     */
    private void rotateAndMove(final LatLng pos, final float start, final float end, int duration) {
        if (pos == null || marker == null) {
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(start, end, 0, 0, -1);
        rotateAnimation.setDuration(duration);

        TranslateAnimation translateAnimation = new TranslateAnimation(pos);
        translateAnimation.setDuration(duration);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(duration);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(rotateAnimation);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(duration);

        marker.setAnimation(set);
        marker.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                synchronized (markerLock) {
                    if (marker != null) {
                        marker.setRotation(end);
                        marker.setPosition(pos);
                    }
                }
                synchronized (handlerLock) {
                    if (handler != null) {
                        handler.obtainMessage(MoveHandler.MSG_NEXT).sendToTarget();
                    }
                }
            }
            @Override
            public void onAnimationStart() {
            }
        });
        marker.startAnimation();
    }

    /**
     * Turns in place first, then moves in the remaining time through moveTo, whose end callback
     * posts MSG_NEXT.
     */
    private void rotateThenMove(final LatLng pos, final float start, final float end, int duration) {
        if (pos == null || marker == null) {
            return;
        }
        // Both angles are 0 for points without rotation, so the marker is set to 0 and only moved.
        if (start == 0 && end == 0) {
            marker.setRotation(end);
            moveTo(pos, duration);
            return;
        }

        // 4 ms per degree, e.g. a 90 degree turn takes 360 ms. It is capped at the step's duration,
        // so the time left for the move is never negative.
        int rotateDuration = Math.min(Math.abs((int) AngleUtils.getAngleDiff(start, end)) * 4, duration);

        RotateAnimation rotateAnimation = new RotateAnimation(start, end, 0, 0, -1);
        rotateAnimation.setDuration(rotateDuration);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(rotateDuration);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(rotateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(rotateDuration);

        marker.setAnimation(set);
        marker.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                synchronized (markerLock) {
                    if (marker != null) {
                        marker.setRotation(end);
                        // moveTo gets whatever time the step has left; e.g. a 1000 ms step with a
                        // 400 ms turn moves for 600 ms.
                        moveTo(pos, duration - rotateDuration);
                    }
                }
            }

            @Override
            public void onAnimationStart() {
            }
        });
        marker.startAnimation();
    }

    /**
     * Translation only. The end callback sets the final position and posts MSG_NEXT, which ends
     * the step on both paths that reach here from rotateThenMove.
     */
    private void moveTo(final LatLng pos, int duration) {
        if (marker == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(pos);
        translateAnimation.setDuration(duration);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(duration);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(duration);

        marker.setAnimation(set);
        marker.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                synchronized (markerLock) {
                    if (marker != null) {
                        marker.setPosition(pos);
                    }
                }
                synchronized (handlerLock) {
                    if (handler != null) {
                        handler.obtainMessage(MoveHandler.MSG_NEXT).sendToTarget();
                    }
                }
            }

            @Override
            public void onAnimationStart() {
            }
        });
        marker.startAnimation();
    }
}
