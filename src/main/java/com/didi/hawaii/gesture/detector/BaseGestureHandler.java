package com.didi.hawaii.gesture.detector;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A gesture of several pointers that goes on over frames: it follows the pointers of the touch events
 * it is handed, and on each move with a required number of pointers asks the subclass whether its
 * gesture starts or goes on; when a pointer lifts during the gesture it ends, with the pointers'
 * velocity (pixels a second) at hand.
 */
public abstract class BaseGestureHandler<L> {
    private static final String GESTURE_NAME = "rotate";

    protected final Context context;
    protected final GestureConfig gestureConfig;
    protected L callback;
    /** The ids of the pointers down, in the order they went down. */
    protected final List<Integer> pointerIds = new ArrayList<>();
    /** Each pair of pointers' line in the previous frame and in this one. */
    protected final Map<PointerKey, VectorPairCache> VectorPairCache = new HashMap<>();
    protected float velocityX;
    /** The vertical velocity. */
    protected float noticeLayout;

    private final PointF referenceVector = new PointF();
    private MotionEvent currentEvent;
    private MotionEvent previousEvent;
    private VelocityTracker velocityTracker;
    private boolean rotating;

    protected BaseGestureHandler(Context context, GestureConfig gestureConfig) {
        this.context = context;
        this.gestureConfig = gestureConfig;
    }

    public void setCallback(L callback) {
        this.callback = callback;
    }

    /** The pointer counts the gesture is made with. */
    protected abstract Set<Integer> getRequiredPointerCounts();

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || velocityTracker == null) {
            onReset();
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        previousEvent = currentEvent;
        currentEvent = MotionEvent.obtain(event);
        boolean handled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIds.add(event.getPointerId(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (getRequiredPointerCounts().contains(pointerIds.size()) && hasAllPointers(previousEvent)) {
                    handled = tryStartRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rotating) {
                    onRotationEnd();
                }
                pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                if (action != MotionEvent.ACTION_POINTER_UP) {
                    onReset();
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /** Takes this frame's pointer lines and their middle; the subclass then decides. */
    protected boolean tryStartRotation() {
        VectorPairCache.clear();
        float sumX = 0;
        float sumY = 0;
        for (int i = 0; i < pointerIds.size(); i++) {
            PointF current = getCurrentPoint(i);
            sumX += current.x;
            sumY += current.y;
            for (int j = i + 1; j < pointerIds.size(); j++) {
                PointF previousOther = getPreviousPoint(j);
                PointF currentOther = getCurrentPoint(j);
                PointF previous = getPreviousPoint(i);
                VectorPairCache.put(new PointerKey(pointerIds.get(i), pointerIds.get(j)),
                        new VectorPairCache(previousOther.x - previous.x, previousOther.y - previous.y,
                                currentOther.x - current.x, currentOther.y - current.y));
            }
        }
        referenceVector.set(sumX / pointerIds.size(), sumY / pointerIds.size());
        return false;
    }

    /** Whether the gesture may go on with this many pointers: the count is the one down and someone listens. */
    protected boolean isPointerCountValid(int pointerCount) {
        return callback != null && pointerIds.size() == pointerCount;
    }

    protected boolean isRotating() {
        return rotating;
    }

    protected void beginRotation() {
        rotating = true;
        gestureConfig.setActiveGesture(GESTURE_NAME, 0f);
    }

    /** The gesture ends: the pointers' velocity is taken. */
    protected void onRotationEnd() {
        rotating = false;
        gestureConfig.clearActiveGesture(GESTURE_NAME);
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            noticeLayout = velocityTracker.getYVelocity();
        }
    }

    protected void onReset() {
        if (rotating) {
            rotating = false;
            gestureConfig.clearActiveGesture(GESTURE_NAME);
        }
        pointerIds.clear();
        VectorPairCache.clear();
        velocityX = 0;
        noticeLayout = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    protected Pair<String, Float> getActiveGesture() {
        return gestureConfig.getActiveGesture();
    }

    protected boolean isGestureActive() {
        return gestureConfig.getActiveGesture() != null;
    }

    /** The middle of the pointers in this frame. */
    protected PointF getReferenceVector() {
        return referenceVector;
    }

    protected PointF getCurrentPoint(int index) {
        return pointOf(currentEvent, index);
    }

    protected PointF getPreviousPoint(int index) {
        return pointOf(previousEvent, index);
    }

    private PointF pointOf(MotionEvent event, int index) {
        int pointerIndex = event.findPointerIndex(pointerIds.get(index));
        return new PointF(event.getX(pointerIndex), event.getY(pointerIndex));
    }

    private boolean hasAllPointers(MotionEvent event) {
        if (event == null) {
            return false;
        }
        for (Integer id : pointerIds) {
            if (event.findPointerIndex(id) < 0) {
                return false;
            }
        }
        return true;
    }
}
