/*
 * Moves a map marker from its current position and rotation to the target point and heading in a
 * NaviRouteInfo. On each frame it reports the position and matched route index to a listener. It
 * remembers the last matched index. When the new index is further along the same route, it plays
 * one animation per route segment in sequence; otherwise it plays a single straight animation.
 * Each call cancels any set still running, and a change of route key resets the remembered index.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.location.Location;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawaii.mapsdkv2.common.evaluator.AngleEvaluator;
import com.didi.hawaii.mapsdkv2.common.evaluator.LatLngEvaluator;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.navi.outer.navigation.NaviRouteInfo;

import java.util.ArrayList;
import java.util.List;

public class NavRouteAnimator {

    private static final String TAG = "NavRouteAnimation";
    /**
     * The marker is read for its starting pose and written on every animation frame.
     */
    private final Marker marker;
    private final PositionListener positionListener;
    private AnimatorSet animatorSet;
    /**
     * -1 means there is no reference index, which forces the direct, single-animation path.
     */
    private int lastBindIndex = -1;

    public interface PositionListener {

        /**
         * Called on each frame with the interpolated position and the index of the segment being
         * animated.
         */
        void onPositionChanged(LatLng latLng, int matchIndex);
    }

    private Route route;

    /**
     * Passing -1 as initIndex makes the first animate call use the direct path.
     */
    public NavRouteAnimator(Marker marker, int initIndex, PositionListener listener) {
        this.marker = marker;
        this.positionListener = listener;
        this.lastBindIndex = initIndex;
    }

    /**
     * animatedSeconds is the total duration in seconds. naviRouteInfo is dereferenced without a
     * null check. A null route returns early and changes no state.
     */
    public void animate(final NaviRouteInfo naviRouteInfo, Route route, int animatedSeconds) {

        if (route == null) {
            return;
        }

        // The route is bound before the mode is chosen, because a new route key resets
        // lastBindIndex to -1 and so sends this call down the direct path.
        bindRoute(route);

        // Cancelling first stops two sets from driving the marker at the same time.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();

        final int currentIndex = naviRouteInfo.index;
        LatLng startPoint = marker.getPosition();
        float angle = marker.getRotation();
        LatLng endPoint = naviRouteInfo.endPoint;
        float endAngle = naviRouteInfo.endAngle;
        HWLog.log(TAG, "startPoint=" + startPoint + ",angle=" + angle + ", endPoint=" + endPoint + ",endAngle=" + endAngle + ", index=" + currentIndex);
        HWLog.log(TAG, "sctxAnimator, current = " + currentIndex + "\uFF0C" + "lastBindIndex" + "=" + lastBindIndex);
        List<Animator> animatorList;
        // Segment mode is used only when the index has moved forward. An equal or smaller index
        // animates straight to the end point.
        if (lastBindIndex != -1 && lastBindIndex < currentIndex) {
            List<LatLng> points = route.points;
            int index = lastBindIndex;
            animatorList = new ArrayList<>();
            while (index <= currentIndex) {
                // If the index runs past the route points, the method returns without starting
                // anything and without updating lastBindIndex; the earlier set has already been
                // cancelled.
                if (index > points.size() - 1) {
                    return;
                }
                LatLng iStart = points.get(index);
                // The first segment starts from the marker's actual position, not from the route
                // vertex.
                if (index == lastBindIndex) {
                    iStart = startPoint;
                }
                // When index is the last point there is no next route vertex, so endPoint stands
                // in for it.
                LatLng iEnd = index + 1 < points.size() ? points.get(index + 1) : endPoint;
                float[] results = new float[2];
                Location.distanceBetween(iStart.latitude, iStart.longitude, iEnd.latitude, iEnd.longitude, results);
                // results[1] is the initial bearing from iStart to iEnd
                float eA = results[1];
                // The final segment ends at endPoint with endAngle instead of the next vertex and
                // its bearing.
                if (index == currentIndex) {
                    iEnd = endPoint;
                    eA = endAngle;
                }
                int duration = animatedSeconds;

                // total duration is split evenly across the traversed segments
                float durationFinal = currentIndex != lastBindIndex ? duration * 1f / (currentIndex - lastBindIndex + 1) : duration * 1f ;
                // This is reached only when animatedSeconds is negative; the duration then becomes
                // 1 second.
                if (durationFinal < 0) {
                    durationFinal = 1;
                }

                HWLog.log("sctxAnimator", "index=" + index + "iStart=" + iStart + ",iEnd=" + iEnd + ",sA=" + angle + ",eA=" + eA);

                // Zero-length segments are skipped: identical points, or points within 0.00001
                // degrees in both coordinates with a target heading of exactly 0. The angle is not
                // advanced for a skipped segment.
                if (iStart.equals(iEnd) || (isClose(iStart.latitude, iEnd.latitude) && isClose(iStart.longitude, iEnd.longitude) && eA == 0)) {
                    HWLog.log("sctxAnimator", "filter it currentIndex=" + index);
                    index = index + 1;
                    continue;
                } else {
                    PropertyValuesHolder positionHolder = PropertyValuesHolder.ofObject("position", new LatLngEvaluator(), iStart, iEnd);
                    PropertyValuesHolder angleHolder = PropertyValuesHolder.ofObject("angle", AngleEvaluator.INSTANCE, angle, eA);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    // The end heading carries over as the next segment's start, so the rotations
                    // chain without jumps.
                    angle = eA;
                    valueAnimator.setValues(angleHolder, positionHolder);
                    valueAnimator.setDuration((long) (1000 * durationFinal));
                    // The index is copied into a final local so each listener reports the segment
                    // it belongs to.
                    final int pointIndex = index;
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            LatLng latLng = (LatLng) valueAnimator.getAnimatedValue("position");
                            float angle = (Float) valueAnimator.getAnimatedValue("angle");
                            marker.setPosition(latLng);
                            marker.setRotation(angle);
                            positionListener.onPositionChanged(latLng, pointIndex);
                        }
                    });
                    animatorList.add(valueAnimator);
                    index = index + 1;
                }
            }
            // If every segment was filtered out, the list is empty and the set plays nothing.
            animatorSet.playSequentially(animatorList);
        } else {
            PropertyValuesHolder positionHolder = PropertyValuesHolder.ofObject("position", new LatLngEvaluator(), startPoint, endPoint);
            PropertyValuesHolder angleHolder = PropertyValuesHolder.ofObject("angle", AngleEvaluator.INSTANCE, angle, endAngle);
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setValues(angleHolder, positionHolder);

            // The seconds are converted to milliseconds by int multiplication.
            valueAnimator.setDuration(animatedSeconds * 1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    LatLng latLng = (LatLng) valueAnimator.getAnimatedValue("position");
                    float angle = (Float) valueAnimator.getAnimatedValue("angle");
                    marker.setPosition(latLng);
                    marker.setRotation(angle);
                    positionListener.onPositionChanged(latLng, currentIndex);
                }
            });
            animatorSet.playSequentially(valueAnimator);
        }

        animatorSet.start();
        // The index is recorded only after a start, so the next call segments from here.
        lastBindIndex = currentIndex;

    }

    private void bindRoute(Route r) {
        if (route == null) {
            route = r;
        } else {
            // Rebinding the same route key keeps lastBindIndex. A different key replaces the route
            // and resets the index.
            if (route.getRouteKey().equals(r.getRouteKey())){
                return;
            }
            route = r;
            // reset last bind index
            lastBindIndex = -1;
        }
    }

    /**
     * Stops the current set but leaves lastBindIndex unchanged.
     */
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    private boolean isClose(double d1, double d2) {
        // 0.00001 degrees of latitude is about 1.1 m.
        return Math.abs(d1 - d2) < 0.00001;
    }

}
