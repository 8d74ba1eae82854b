/*
 * Keeps the map markers that draw one passenger (main icon, shared-location tip, heading ring,
 * distance circle, two pulse circles and a delayed-position tip) and animates them as positions
 * arrive. createMarkers builds them through MarkerFactory, and updateMarkers, which must come
 * after it, restacks them and glides every marker to a new position while scaling the distance
 * circle by the passenger's distance. Within circleMinDistance the circle takes a fixed small
 * scale and the two pulse circles expand and fade out of phase; outside that range the pulse
 * stops. removeAllMarkers stops both animations before removing and nulling every marker.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 *   代表乘客位置点的图标集合以及动画
 */
public class PassengerMarkerSet {
    private static final String TAG = "PassengerMarkerSet";

    //最大的缩放因子
    public final static float maxScale = 2.515F;

    //最小的缩放
    public final static float minScale = 0.8F;

    //1000m以内才变化
    private final static int fullDistance = 1000;

    /**
     * Divisor in calcScale; with baseOffset it maps distances onto circle scales from 33/250 =
     * 0.132 at circleMinDistance up to 250/250 = 1 at fullDistance when circleMinDistance is 200.
     */
    private final static int scaleRange = 250;

    //在圈内时使用的缩放
    private final static float defaultScale = 0.1056F;

    private final static int baseOffset = 33;

    /**
     * Start delay in ms of the second pulse circle; public and static, so a change reaches every
     * set, but only at its next startShiningAnim.
     */
    public static int shiningDelay = 1300;

    /**
     * Length in ms of one pulse cycle, read when startShiningAnim builds its animators.
     */
    public static int shiningDuration = 2800;

    /**
     * A single interpolator instance shared by the pulse animators of all sets.
     */
    public static TimeInterpolator shiningInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Distance circle; the only marker whose scale follows the passenger's distance through
     * calcScale and the move animation.
     */
    public Marker circleMarker;

    // 闪烁圈
    public Marker shiningCircle;
    // 第二个闪烁圈，延迟启动
    public Marker shiningCircle2;

    // 乘客主图标
    public Marker positionMarker;

    // 共享点
    public Marker sharedLocMarker;

    /**
     * Heading ring, turned to angle in refresh.
     */
    public Marker ringMarker;

    // 延迟点
    public Marker delayedPosTipMarker;

    private TimeInterpolator linearInterpolator = new LinearInterpolator();

    /**
     * Running move animation, or null when none runs.
     */
    private ValueAnimator moveAnimator;

    private AnimatorSet shiningSet;

    /**
     * The four pulse animators, kept so stopShiningAnim can detach their listeners one by one.
     */
    private List<Animator> shiningAnimators;

    public String id;

    public int pointCount;

    public boolean visible;

    /**
     * Equals 217 / 800 = 0.27125 scale units per metre; the 200 here is fixed and does not follow
     * circleMinDistance.
     */
    private static final double scaleSlope = (scaleRange - baseOffset) / (fullDistance - 200 * 1.0);

    /**
     * Set by the constructor, so each set keeps its own value.
     */
    private int circleMinDistance = 200;

    private final float initialOffset = 0;

    private final float baseScale = 1f;

    /**
     * Last scale given to circleMarker; each move animation starts from it and rewrites it every
     * frame.
     */
    public float currentScale = baseScale;

    /**
     * Target of the last create or update, not the animated position; updateMarkers skips a
     * position equal to it.
     */
    private LatLng lastLatLng;

    public double distance = 0D;

    /**
     * Whether the last distance was at most circleMinDistance; calcScale and the move animation's
     * end callbacks read it.
     */
    private boolean inCircleRange;

    /**
     * Move animation length in seconds.
     */
    private final int movingDuration;

    /**
     * Time in ms of the last createMarkers or updateMarkers, 0 after removeAllMarkers or
     * resetLastUpdateTime.
     */
    private long lastUpdateTime = 0;

    /**
     * Shortens the moving duration by a second when above 2, so 5 gives 4, 2 gives 1, and 1 or
     * less is kept as given.
     */
    public PassengerMarkerSet(String id, int movingDuration, int circleMinDis) {
        this.id = id;
        if(movingDuration > 2){
            this.movingDuration = movingDuration - 1;
        }else if(movingDuration > 1) {
            this.movingDuration = 1;
        }else{
            this.movingDuration = movingDuration;
        }
        this.circleMinDistance = circleMinDis;
        LogUtils.log(TAG, "create PassengerMarkerSet,id:" + id + ", MOVING_ANIM_DURATION:" +this.movingDuration + ", CIRCLE_MIN_DIS:" + this.circleMinDistance );
    }

    public LatLng getLastLatLng() {
        return lastLatLng;
    }

    /** The passenger's colour among the order's passengers (0 the first), which picks its icons. */
    public int colorIndex;

    /** The passenger's heading in degrees, 0 while unknown. */
    private float angle;

    /** Turns the ring to the passenger's heading, applied on the next refresh. */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Shows the set after a new position: the icon and its circle opaque, the ring turned to the
     * heading and shown only while a heading is known.
     */
    public void refresh() {
        if (positionMarker != null) {
            positionMarker.setAlpha(1f);
        }
        if (circleMarker != null) {
            circleMarker.setAlpha(1f);
        }
        if (ringMarker != null) {
            ringMarker.setRotation(angle);
            // A heading of 0 or below leaves the ring transparent.
            ringMarker.setAlpha(angle > 0 ? 1f : 0f);
        }
    }

    /** Puts the distance circle at latLng, over a stale position, creating it when it is gone. */
    public void createCircleMarker(MarkerFactory builder, int zIndex, LatLng latLng) {
        // A new circle is created opaque and returns at once; an existing one is moved, restacked
        // and shown again.
        if (circleMarker == null) {
            circleMarker = builder.createMarker(R.drawable.maprouter_passenger_bg_circle, latLng, 1f, 0.5f, 0.5f, zIndex);
            return;
        }
        circleMarker.setPosition(latLng);
        circleMarker.setZIndex(zIndex);
        circleMarker.setVisible(true);
        circleMarker.setAlpha(1f);
    }

    /**
     * Builds every marker at latLng fully transparent, so nothing shows until refresh or the pulse
     * animation raises an alpha; it overwrites marker fields without removing earlier ones.
     */
    public void createMarkers(MarkerFactory builder, int iconRes, int ringRes, int zIndex, LatLng latLng, double distance) {
        LogUtils.log(TAG, "createMarkers#id#" + id + ", latLng:" + latLng);
        lastUpdateTime = System.currentTimeMillis();
        this.distance = distance;

        lastLatLng = latLng;

        // Must be set before calcScale, which reads this flag rather than the distance for the
        // in-range case.
        inCircleRange = (distance <= circleMinDistance);

        float alpha = 0.0f;
        float anchorX = 0.5f;
        float anchorY = 0.5f;
        positionMarker = builder.createMarker(iconRes, latLng, alpha, anchorX, anchorY, zIndex);

        alpha = 0.0f;
        anchorX = 0.5f;
        anchorY = -1.1f;
        // Every marker but the icon sits one zIndex lower, so the icon draws on top.
        sharedLocMarker = builder.createMarker(R.drawable.maprouter_psger_loc_shared, latLng, alpha, anchorX, anchorY, zIndex -1);

        anchorY = 0.5f;
        ringMarker = builder.createMarker(ringRes, latLng, alpha, anchorX, anchorY, zIndex - 1);
        circleMarker = builder.createMarker(R.drawable.maprouter_passenger_bg_circle, latLng, alpha, anchorX, anchorY, zIndex - 1);

        shiningCircle = builder.createMarker(R.drawable.maprouter_passenger_anim_circle, latLng, alpha, anchorX, anchorY, zIndex - 1);
        // Pulse circles start at minScale, the same scale stopShiningAnim restores.
        shiningCircle.setScale(new PointF(minScale, minScale));

        shiningCircle2 = builder.createMarker(R.drawable.maprouter_passenger_anim_circle, latLng, alpha, anchorX, anchorY, zIndex - 1);
        shiningCircle2.setScale(new PointF(minScale, minScale));

        // For example, with circleMinDistance 200 and distance 600 this sets the circle to 0.566.
        setCurrentScale(calcScale(distance));
        // startShiningAnim
        if (inCircleRange) {
            startShiningAnim();
        }
    }

    /**
     * Requires createMarkers first: positionMarker, circleMarker and both pulse circles are used
     * without null checks, and removeAllMarkers nulls them.
     */
    public void updateMarkers(int zIndex, LatLng latLng, double distance) {
        lastUpdateTime = System.currentTimeMillis();
        this.distance = distance;

        inCircleRange = (distance <= circleMinDistance);

        positionMarker.setZIndex(zIndex);

        if (sharedLocMarker != null) {
            sharedLocMarker.setZIndex(zIndex);
        }
        if (ringMarker != null) {
            ringMarker.setZIndex(zIndex - 1);
        }

        // Re-shows the circles that hideMarkers hid.
        if (circleMarker.isVisible() == false) {
            circleMarker.setVisible(true);
        }
        if (shiningCircle.isVisible() == false) {
            shiningCircle.setVisible(true);
        }
        if (shiningCircle2.isVisible() == false) {
            shiningCircle2.setVisible(true);
        }

        circleMarker.setZIndex(zIndex - 1);
        shiningCircle.setZIndex(zIndex - 1);
        shiningCircle2.setZIndex(zIndex - 1);

        // With an unchanged position nothing moves and the pulse state is left as it is.
        if (!latLng.equals(lastLatLng)) {
            LogUtils.log(TAG, "updateMarkers#id#" + id + ", 和之前的不一样则更新 latLng:" + latLng);
            lastLatLng = latLng;

            // Out of range the pulse stops before moving; in range it keeps running, and the
            // move's end callback restarts it only when stopped.
            if (!inCircleRange) {
                stopShiningAnim();
            }

            // Starting from currentScale lets a move that cuts into another continue from the
            // mid-way scale.
            startMovingAnim(latLng, currentScale, calcScale(distance));
        } else {
            LogUtils.log(TAG, "updateMarkers#id#" + id + ", 和之前的一样则不更新 latLng:" + latLng);
        }
    }

    //创建延迟点
    public void createDelayedPosTipMarker(MarkerFactory builder, int zIndex, LatLng latLng) {
        // A new tip is created transparent; an existing one is only moved and restacked, keeping
        // its alpha.
        LogUtils.log(TAG, "createDelayedPosTipMarker  id:"+id + ", delayedPosTipMarker:" + (this.delayedPosTipMarker != null)+", latLng:" + latLng);
        float alpha = 0.0f;
        float anchorX = 0.5f;
        float anchorY = -1.1f;
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.setPosition(latLng);
            delayedPosTipMarker.setZIndex(zIndex);
        } else {
            delayedPosTipMarker = builder.createMarker(
                    R.drawable.maprouter_psger_loc_delayed, latLng, alpha, anchorX, anchorY, zIndex);
        }
    }

    public void removeDelayedPosTipMarker() {
        LogUtils.log(TAG, "removeDelayedPosTipMarker id:" + id);
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.remove();
            this.delayedPosTipMarker = null;
        }
    }

    /**
     * Tears the set down; createMarkers can rebuild it afterwards.
     */
    public void removeAllMarkers() {
        LogUtils.log(TAG, "removeAllMarkers-id:" + id);

        // Both animations stop before any marker is removed, so no callback touches a removed
        // marker.
        resetLastUpdateTime();
        stopMovingAnim();
        stopShiningAnim();

        if (positionMarker != null) {
            positionMarker.remove();
            positionMarker = null;
        }
        if (sharedLocMarker != null) {
            sharedLocMarker.remove();
            sharedLocMarker = null;
        }

        removeRingMarker();
        //延迟点
        removeDelayedPosTipMarker();

        if (circleMarker != null) {
            circleMarker.remove();
            circleMarker = null;
        }
        if (shiningCircle != null) {
            shiningCircle.remove();
            shiningCircle = null;
        }
        if (shiningCircle2 != null) {
            shiningCircle2.remove();
            shiningCircle2 = null;
        }
    }

    private void removeRingMarker(){
        if(ringMarker != null){
            ringMarker.remove();
            ringMarker = null;
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void resetLastUpdateTime() {
        this.lastUpdateTime = 0;
    }

    /**
     * 圆形闪烁区域的图标
     */
    public void hideMarkers() {
        // Hides only the distance and pulse circles; the icon, ring, shared tip and delayed tip
        // stay as they are.
        stopShiningAnim();
        if (circleMarker != null) {
            circleMarker.setVisible(false);
        }
        if (shiningCircle != null) {
            shiningCircle.setVisible(false);
        }
        if (shiningCircle2 != null) {
            shiningCircle2.setVisible(false);
        }
    }

    /**
     * Calls setVisible only when the requested state differs from the current one.
     */
    public void setRingVisible(boolean visible) {
        if (ringMarker != null) {
            if (visible && ringMarker.isVisible() == false) {
                ringMarker.setVisible(true);
            }
            if (!visible && ringMarker.isVisible()) {
                ringMarker.setVisible(false);
            }
        }
    }

    public void setRingAlpha(float alpha){
        // Negative alphas are ignored.
        if (ringMarker != null && alpha >= 0) {
            ringMarker.setAlphaLevel(alpha);
        }
    }

    /**
     * Glides every marker from the icon's current position to toLatLng and scales the distance
     * circle from fromScale to toScale over movingDuration seconds.
     */
    private void startMovingAnim(final LatLng toLatLng, final float fromScale, final float toScale) {
        stopMovingAnim();
        LogUtils.log(TAG, "startMovingAnim, to:" + toLatLng + ", fs:" + fromScale + ", ts:" + toScale);
        // Taken from the icon, so a move that interrupts another starts where the marker now is.
        final LatLng fromLatLng = positionMarker.getPosition();
        moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Seconds to ms, so 4 gives 4000 ms; a duration of 0 jumps straight to the end.
        moveAnimator.setDuration(movingDuration * 1000);
        moveAnimator.setInterpolator(linearInterpolator);
        AnimatorEndListener callback = new AnimatorEndListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Keeps progress within 0 to 1 before it is used as a fraction.
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 1) {
                    progress = 1;
                }
                // Frames arriving after removeAllMarkers nulled the markers do nothing.
                if (positionMarker == null || circleMarker == null || shiningCircle == null
                        || shiningCircle2 == null) {
                    return;
                }

                LatLng newLatLng = interpolate(fromLatLng, toLatLng, progress);

                positionMarker.setPosition(newLatLng);
                if (sharedLocMarker != null) {
                    sharedLocMarker.setPosition(newLatLng);
                }
                if (ringMarker != null) {
                    ringMarker.setPosition(newLatLng);
                }
                circleMarker.setPosition(newLatLng);
                shiningCircle.setPosition(newLatLng);
                shiningCircle2.setPosition(newLatLng);

                // For example, from 1.0 to 0.566 at progress 0.5 gives 1.0 - 0.434 × 0.5 = 0.783.
                currentScale = fromScale + (toScale - fromScale) * progress;
                circleMarker.setScale(new PointF(currentScale, currentScale));
            }

            @Override
            public void onCancelledEnd() {
                // Reads inCircleRange at the moment the move ends, so a later update's value is
                // used.
                if (inCircleRange) {
                    startShiningAnim();
                }
            }

            @Override
            public void onNormalEnd() {
                if (inCircleRange) {
                    startShiningAnim();
                }
            }
        };
        moveAnimator.addUpdateListener(callback);
        moveAnimator.addListener(callback);
        moveAnimator.start();
    }


    /**
     * Straight-line blend of latitude and longitude; a from latitude of 10, a to latitude of 20
     * and fraction 0.25 give 12.5.
     */
    private LatLng interpolate(LatLng a, LatLng b, float fraction) {
        LatLng latlng = new LatLng(0, 0);
        latlng.latitude = a.latitude + (b.latitude - a.latitude) * fraction;
        latlng.longitude = a.longitude + (b.longitude - a.longitude) * fraction;
        return latlng;
    }

    private void stopMovingAnim() {
        if (moveAnimator != null) {
            LogUtils.log(TAG, "do stopMovinggAnim");
            // cancel() runs while the listeners are still attached, so they are notified; removing
            // them afterwards detaches the dropped animator from the markers.
            moveAnimator.cancel();
            moveAnimator.removeAllUpdateListeners();
            moveAnimator.removeAllListeners();
            moveAnimator = null;
        }
    }

    /**
     * Starts the endless two-circle pulse unless a pulse is already running.
     */
    private void startShiningAnim() {
        if(shiningSet != null && shiningSet.isRunning()){
            return ;
        }
        // Clears any finished or leftover set and resets both circles to minScale before building
        // a new one.
        stopShiningAnim();
        LogUtils.log(TAG, "startShiningAnim");
        shiningAnimators = new ArrayList<>();
        ValueAnimator alphaAnim1 = createShiningAlphaAnim(0, shiningCircle);
        shiningAnimators.add(alphaAnim1);
        ValueAnimator scaleAnim1 = createShiningScaleAnim(0, shiningCircle);
        shiningAnimators.add(scaleAnim1);
        // The second circle starts shiningDelay later, so its cycles trail the first circle's.
        ValueAnimator alphaAnim2 = createShiningAlphaAnim(shiningDelay, shiningCircle2);
        shiningAnimators.add(alphaAnim2);
        ValueAnimator scaleAnim2 = createShiningScaleAnim(shiningDelay, shiningCircle2);
        shiningAnimators.add(scaleAnim2);
        shiningSet = new AnimatorSet();
        shiningSet.playTogether(shiningAnimators);
        shiningSet.start();
    }

    /**
     * Detaches listeners from each child and the set before cancelling, then puts both circles
     * back to minScale; their alpha stays at its last value.
     */
    private void stopShiningAnim() {
        if (shiningAnimators != null) {
            for (Animator animator : shiningAnimators) {
                animator.removeAllListeners();
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).removeAllUpdateListeners();
                }
            }
            shiningAnimators.clear();
            shiningAnimators = null;
        }
        if (shiningSet != null) {
            LogUtils.log(TAG, "do stopShiningAnim");
            shiningSet.removeAllListeners();
            shiningSet.cancel();
            shiningSet = null;
        }
        if (shiningCircle != null) {
            shiningCircle.setScale(new PointF(minScale, minScale));
        }
        if (shiningCircle2 != null) {
            shiningCircle2.setScale(new PointF(minScale, minScale));
        }
    }

    /**
     * 发射圆圈 缩放动画
     */
    private ValueAnimator createShiningScaleAnim(int delay, Marker distanceCircle) {

        // Grows the circle from 0.8 to 2.515 over one cycle, then repeats.
        ValueAnimator animator = ValueAnimator.ofFloat(minScale, maxScale);
        animator.setDuration(shiningDuration);
        animator.setStartDelay(delay);
        animator.setInterpolator(shiningInterpolator);

        animator.addUpdateListener(new MapHolder(distanceCircle) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker marker = (Marker) getMap();
                if (marker == null) {
                    return;
                }
                float progress = (float) animation.getAnimatedValue();

                marker.setScale(new PointF(progress, progress));
            }
        });
        // A start delay applies only before the first cycle, so repeats follow back to back and
        // the two circles keep their offset.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * 发射远近圆圈 渐变动画
     */
    private ValueAnimator createShiningAlphaAnim(int delay, Marker distanceCircle) {
        // Fades the circle from opaque to transparent over each cycle, in step with the scale
        // animator of the same delay.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f);
        animator.setDuration(shiningDuration);
        animator.setStartDelay(delay);
        animator.setInterpolator(shiningInterpolator);

        animator.addUpdateListener(new MapHolder(distanceCircle) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker marker = (Marker) getMap();
                if (marker == null) {
                    return;
                }
                float progress = (float) animation.getAnimatedValue();

                marker.setAlpha(progress);
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Returns the distance circle's scale: 0.1056 in range, 1 at fullDistance or beyond, and a
     * linear value rounded to three places in between.
     */
    private float calcScale(double distance) {
        if (inCircleRange) {
            return defaultScale;
        } else {
            if (distance >= fullDistance) {
                return 1f;
            }
            // With circleMinDistance 200 and distance 600: 33 + 0.27125 × 400 = 141.5, divided by
            // 250 gives 0.566.
            return round((float) ((baseOffset + scaleSlope * (distance - circleMinDistance)) / scaleRange * baseScale), 3);
        }
    }

    /**
     * 设置当前的scale，并更新圆圈的缩放
     */
    private void setCurrentScale(float scale) {
        // Skips the marker call when the scale has not changed, so a first scale of 1 leaves the
        // circle untouched.
        if (circleMarker != null && scale != currentScale) {
            this.currentScale = scale;
            circleMarker.setScale(new PointF(scale, scale));
        }
    }

    /**
     * 保留几位小数
     */
    private float round(float number, int decimal) {
        // Rounds half up at the given places: 0.5664 with 3 becomes 566.4, rounds to 566 and
        // returns 0.566.
        float tmp2 = (float) Math.pow(10, decimal);
        return (float) (Math.round(number * tmp2)) / tmp2;
    }
}
