/*
 * Recognizes two-finger rotation on top of BaseGestureHandler and lets a RotateCallback decide
 * whether to start, whether to apply each step, and what final velocities to apply.
 * tryStartRotation requires the line between the two pointers to turn past angleThreshold, then
 * stores the signed step angle in rotationAngle; onRotationEnd turns the inherited velocities into
 * a final applyRotation call, and onReset clears the angles.
 */
package com.didi.hawaii.gesture.detector;

import android.content.Context;
import android.util.Pair;

import java.util.HashSet;
import java.util.Set;

public class RotateGestureHandler extends BaseGestureHandler<RotateGestureHandler.RotateCallback> {

    // cos(0.1 degrees)
    private static final float ANGLE_EPSILON_COS = (float) Math.cos(0.0017453292780017621);
    /**
     * Filled once in the static block and returned directly, so every instance shares the same
     * set.
     */
    private static final Set<Integer> REQUIRED_POINTER_COUNTS = new HashSet<>();

    static {
        REQUIRED_POINTER_COUNTS.add(2);
    }

    float rotationAngle;
    float lastAngle;
    /**
     * Minimum turn, in degrees, between samples needed to start or keep rotating; 0 until set.
     */
    private float angleThreshold;

    public RotateGestureHandler(Context context, GestureConfig gestureConfig) {
        super(context, gestureConfig);
    }


    @Override
    protected Set<Integer> getRequiredPointerCounts() {
        return REQUIRED_POINTER_COUNTS;
    }

    @Override
    protected boolean tryStartRotation() {
        super.tryStartRotation();
        // While rotating, a step failing the angle check ends the gesture with a zero
        // applyRotation; otherwise shouldRotate decides on the new angle.
        if (isRotating()){
            if(!isPointerCountValid(2)){
                super.onRotationEnd();
                callback.applyRotation(this, 0, 0, 0);
                return false;
            }
            rotationAngle = computeRotationAngle();
            return callback.shouldRotate(this, rotationAngle);
        } else {
            // The angle check runs before shouldStart, so the callback is only asked about
            // qualifying moves.
            if (isPointerCountValid(2) && callback.shouldStart(this)) {
                beginRotation();
                return true;
            }
        }

        return false;
    }


    @Override
    protected boolean isPointerCountValid(int pointerCount) {
        float y1 = getCurrentPoint(0).y;
        float y2 = getCurrentPoint(1).y;

        float lastY1 = getPreviousPoint(0).y;
        float lastY2 = getPreviousPoint(1).y;

        float x1 = getCurrentPoint(0).x;
        float x2 = getCurrentPoint(1).x;

        float lastX1 = getPreviousPoint(0).x;
        float lastX2 = getPreviousPoint(1).x;

        float angleThreshold = this.angleThreshold;
        // Both pointers moving vertically in the same direction: require at least 16.3 degrees
        if ((lastY1 - y1) * (lastY2 - y2) > 0) {
            // Keeps the larger of the configured value and 16.3.
            angleThreshold = angleThreshold > 16.3f ? angleThreshold : 16.3f;
        }
        float uX = x2 - x1;
        float uY = y2 - y1;
        float vX = lastX2 - lastX1;
        float vY = lastY2 - lastY1;

        // cos = dot / (|u||v|) of the current and previous pointer-0-to-1 vectors; a zero-length
        // vector makes it NaN, the test below fails and false is returned. Testing |cos| also
        // rejects near-180-degree flips.
        double dot = uX * vX + uY * vY;
        double mod = Math.sqrt(uX * uX + uY * uY) * Math.sqrt(vX * vX + vY * vY);
        double angleCos = dot / mod;
        if (Math.abs(angleCos) < ANGLE_EPSILON_COS) {
            return Math.abs(Math.acos(angleCos) * 180 / Math.PI) > angleThreshold && super.isPointerCountValid(pointerCount);
        }

        return false;
    }



    @Override
    protected void onRotationEnd() {
        super.onRotationEnd();
        if (rotationAngle == 0){
            velocityX = 0;
            noticeLayout = 0;
        }
        // Example: 3 degrees with both velocities under 1 becomes 1500 on each axis, clearing the
        // 500 cutoff below so applyRotation gets non-zero velocities.
        if (Math.abs(rotationAngle) > 2
                && Math.abs(velocityX) < 1
                && Math.abs(noticeLayout) < 1){
            velocityX = (float) (rotationAngle * 500);
            noticeLayout = (float) (rotationAngle * 500);
        }
        Pair<String, Float> activeGesture = getActiveGesture();
        // When a gesture other than rotate is active, no applyRotation call is made.
        boolean otherGestureActive = isGestureActive() && activeGesture != null && !activeGesture.first.equals("rotate");
        if (otherGestureActive) {
            return;
        }
        if (Math.abs(velocityX) + Math.abs(noticeLayout) < 500) {
            callback.applyRotation(this, 0, 0, 0);
            return;
        }
        float rotationSpeed = (float) computeRotationSpeed(velocityX, noticeLayout);
        callback.applyRotation(this, velocityX, noticeLayout, rotationSpeed);
    }



    @Override
    protected void onReset() {
        super.onReset();
        lastAngle = 0;
        rotationAngle = 0;
    }


    float computeRotationAngle() {

        VectorPairCache vectorPair = VectorPairCache.get(new PointerKey(pointerIds.get((0)), pointerIds.get(1)));
        float firstX = vectorPair.getFirstX();
        float secondX = vectorPair.getSecondX();
        float firstY = vectorPair.getFirstY();
        float secondY = vectorPair.getSecondY();

        double dot = firstX * secondX + firstY * secondY;
        double mod = Math.sqrt(firstX * firstX + firstY * firstY) * Math.sqrt(secondX * secondX + secondY * secondY);
        double angleCos = dot / mod;
        double result = 0;
        // Below the epsilon, or with NaN from a zero-length vector, result stays 0.
        if (Math.abs(angleCos) < ANGLE_EPSILON_COS) {
            result = Math.acos(angleCos) * 180 / Math.PI;
            // The cross-product sign sets direction: first (1,0), second (0,1) gives cross 1, so
            // 90 becomes -90.
            if (firstX * secondY - firstY * secondX > 0) {
                result = -result;
            }
        }
        return (float) result;
    }

    float computeRotationSpeed( float vx,  float vy) {
        // Angular rate of (vx, vy) about the reference vector: cross product over squared length;
        // e.g. reference (10,0), velocity (0,500) gives 5000 / 100 = 50.
        float val = Math.abs((float) ((getReferenceVector().x * vy - getReferenceVector().y * vx)
                / (Math.pow(getReferenceVector().x, 2.0) + Math.pow(getReferenceVector().y, 2.0))));
        // The sign follows rotationAngle, not the velocity.
        if (rotationAngle < 0){
            return -val;
        }
        return val;
    }

    public float getLastAngle() {
        return lastAngle;
    }

    public float getRotationDelta() {
        return rotationAngle;
    }

    public float getAngleThreshold() {
        return angleThreshold;
    }

    public void setAngleThreshold(float angleThreshold) {
        this.angleThreshold = angleThreshold;
    }

    /**
     * Only raises; lower values are ignored, unlike setAngleThreshold.
     */
    public void raiseAngleThreshold(float threshold) {
        if (threshold > this.angleThreshold)
            this.angleThreshold = threshold;
    }


    /**
     * Accepts every start and step and ignores the result, so subclasses override only what they
     * need.
     */
    public static class DefaultCallback implements RotateCallback {

        @Override
        public boolean shouldStart(RotateGestureHandler rotateHandler) {
            return true;
        }

        @Override
        public boolean shouldRotate(RotateGestureHandler rotateHandler, float angle) {
            return true;
        }

        @Override
        public void applyRotation(RotateGestureHandler rotateHandler, float vx, float vy, float angle) {

        }
    }

    /**
     * applyRotation's last argument gets the signed speed from computeRotationSpeed, or zeros in
     * all three when no end motion is applied.
     */
    public interface RotateCallback {

        boolean shouldStart(RotateGestureHandler rotateHandler);

        boolean shouldRotate(RotateGestureHandler rotateHandler, float angle);

        void applyRotation(RotateGestureHandler rotateHandler, float vx, float vy, float angle);
    }


}
