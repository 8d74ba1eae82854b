/*
 * Draws a pair of pulsing rings on the map around a point. Setup builds two holders, each pairing
 * its own Paint with a frame-based animator. show adds one map Circle per holder and starts tick,
 * which advances each animator, converts its pixel radius to meters at the center's latitude,
 * applies the computed alpha and reposts itself every 50 ms on a main-looper Handler while running
 * is true. showSingle swaps in one single-pass animator and schedules stop. stop clears running,
 * removes the circles from the map and drops pending callbacks, so a new show needs a stop first.
 */
package com.didi.sdk.map.mappoiselect.widget.circle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.Circle;
import com.didi.sdk.map.mappoiselect.R;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;

/**
 * 起点定位呼吸扩散圆
 */
public class SensingCircle {

    public static final int DEFAULT_FRAMES = 3 * 16;
    /**
     * default circle edge width
     */
    public static final int DEFAULT_WIDTH = 12;
    /**
     * 默认的扩散范围
     */
    public static float DEFAULT_RANGE = 1200.0f;

    /**
     * Used by showSingle as its auto-stop delay in milliseconds (800), not as a radius.
     */
    public static float maxRadius = 800;
    private final int maxAlpha = 255;
    /**
     * Since alphaStep is alphaFactor / radiusStep, the alpha at frame 0 is radiusStep * 255 *
     * alphaStep = 0.6 * 255 = 153, the peak for every curve except the DelayedRing wrap frame.
     */
    private final float alphaFactor = 0.6f;
    /**
     * Index 0 holds the fade ring and index 1 the delayed ring; showSingle sets index 1 to null
     * and show rebuilds it.
     */
    private CircleHolder[] circles = new CircleHolder[2];

    private Context  context;
    private final Map map;
    private LatLng   center;
    /**
     * Frames the delayed ring waits before growing; it also lengthens every animator cycle to
     * radiusStep + delay frames.
     */
    private int      delay;
    /**
     * Drives the ticks and the showSingle auto-stop; stop sets it to null and tick recreates it.
     */
    private Handler  handler;

    private final int unsetColor = -1;
    // 圆环宽度
    private float ringRadius;

    /**
     * tick and CircleHolder.update return while this is false, and show and showSingle refuse to
     * start while it is true.
     */
    private volatile boolean running;

    /**
     * radiusStep is sensingRange / steps, the growth frames per cycle: 24 with the 1200 default.
     */
    private final int steps = 50;
    // 圆的扩散范围
    private float sensingRange = DEFAULT_RANGE;


    /**
     * Default color resource, a 1200 range and a 12 dp ring width.
     */
    public SensingCircle(Context context, Map map) {
        this(context, map, R.color.mappoiselect_departure_sensing_circle, DEFAULT_RANGE, DEFAULT_WIDTH);
    }

    /**
     * A 1200 range and a 90 dp ring width.
     */
    public SensingCircle(Context context, Map map, int colorId) {
        this(context, map, colorId, 1200, 90);
    }

    /**
     * Keeps the application context rather than the passed one, then builds paints and animators
     * in setup.
     */
    public SensingCircle(Context context, Map map, int colorId, float sensingRange, float ringRadiusDp) {
        delay = 8;
        this.context = context.getApplicationContext();
        this.map = map;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        setup(colorId, sensingRange, ringRadiusDp);
    }

    /**
     * colorStr goes through Color.parseColor, which throws IllegalArgumentException for a string
     * it cannot parse.
     */
    public SensingCircle(Context context, Map map, String colorStr) {
        this(context, map, colorStr, 1200, 90);
    }

    public SensingCircle(Context context, Map map, String colorStr, float sensingRange, float ringRadiusDp) {
        delay = 8;
        this.context = context.getApplicationContext();
        this.map = map;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        setup(colorStr, sensingRange, ringRadiusDp);
    }

    /**
     * Prepare paint and circle, recompute values and others
     *
     * @param colorId color for paint
     * @param ringRadiusDp  radius for circle
     */
    private void setup(int colorId, float sensingRange, float ringRadiusDp) {
        // Without a context or resources it returns before creating the holders, so circles stays
        // empty.
        if (null == context) {
            return ;
        }
        Resources resources = context.getResources();
        if (null == resources) {
            return ;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // -1 selects the default color resource instead of resolving colorId.
        if (unsetColor != colorId) {
            paint.setColor(resources.getColor(colorId));
        } else {
            paint.setColor(resources.getColor(R.color.mappoiselect_departure_sensing_circle));
        }

        // Affects only the stroke color passed when show creates the circle; update overwrites the
        // paint alpha every frame.
        paint.setAlpha(102); // 40%
        // sensingRange and ringRadius must be set before the animators below are built, because
        // RingAnimator reads both in its field initializers.
        this.sensingRange = sensingRange;
        // Both overloads convert dp to pixels.
        this.ringRadius = MapDisplayUtil.dpToPx(this.context, ringRadiusDp);
        // Each holder gets its own Paint copy, so per-frame alpha changes on one ring leave the
        // other untouched.
        circles[0] = new CircleHolder(new Paint(paint), new FadeRing().setFrame(0));
        circles[1] = new CircleHolder(new Paint(paint), new DelayedRing().setFrame(0));
    }

    private void setup(String colorId, float sensingRange, float ringRadiusDp) {
        if (null == context) {
            return ;
        }
        Resources resources = context.getResources();
        if (null == resources) {
            return ;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // A null string falls back to the default color resource.
        if (null != colorId) {
            paint.setColor(Color.parseColor(colorId));
        } else {
            paint.setColor(resources.getColor(R.color.mappoiselect_departure_sensing_circle));
        }

        // 76 of 255, about 30%, used only for the first stroke before update overrides it.
        paint.setAlpha(76);
        this.sensingRange = sensingRange;
        // Converted from dp to pixels, like the int overload.
        this.ringRadius = MapDisplayUtil.dpToPx(this.context, ringRadiusDp); // 动态传递圆环宽度
        circles[0] = new CircleHolder(new Paint(paint), new FadeRing().setFrame(0));
        circles[1] = new CircleHolder(new Paint(paint), new DelayedRing().setFrame(0));
    }

    /**
     * Start the animation at the position center
     *
     * @param center map position to put the circle
     */
    public void show(LatLng center) {
        // The center check compares references, so passing the same LatLng object again is ignored
        // but an equal new object is not.
        if (running || this.center == center) {
            return;
        }

        running = true;
        this.center = center;

        if (null == circles[1]) {
            // showSingle swapped the first animator and dropped the second ring; restore both.
            circles[0].setAnimator(new FadeRing().setFrame(0));
            circles[1] = new CircleHolder(new Paint(circles[0].getPaint()), new DelayedRing().setFrame(0));
        }
        // Both circles start at radius 0 with a hairline stroke; the first tick sets the real
        // radius and colors.
        CircleOptions options = new CircleOptions();
        options.center(center)
            .radius(0.0)
            .strokeColor(circles[0].getPaint().getColor())
            .strokeWidth(0.1f)
            .zIndex(MapDisplayUtil.getZIndex(9));
        // Without a map the holder has no Circle and its update returns early on every tick.
        if (null != this.map) circles[0].setCircle(this.map.addCircle(options));

        // The delayed ring gets z-index 10, one above the fade ring's 9.
        CircleOptions options1 = new CircleOptions();
        options1.center(center)
            .radius(0.0)
            .strokeColor(circles[1].getPaint().getColor())
            .strokeWidth(0.1f)
            .zIndex(MapDisplayUtil.getZIndex(10));
        if (null != this.map) circles[1].setCircle(this.map.addCircle(options1));

        // Runs the first frame at once; later frames come from updateTask.
        tick();
    }

    /**
     * 出现一个小圆，快速扩散并淡出
     */
    public void showSingle(LatLng center) {
        if (running || this.center == center) {
            return;
        }

        running = true;
        this.center = center;

        CircleOptions options = new CircleOptions();
        options.center(center)
            .radius(0.0)
            .strokeColor(circles[0].getPaint().getColor())
            .strokeWidth(0.1f)
            .zIndex(MapDisplayUtil.getZIndex(10));
        if (null != this.map) circles[0].setCircle(this.map.addCircle(options));
        // SingleRing grows and fades by the same formulas as FadeRing, over frames 0 to
        // radiusStep.
        circles[0].setAnimator(new SingleRing().setFrame(0));
        // With the second holder gone, tick, setCenter and stop skip it.
        circles[1] = null;

        tick();
        // Stops after maxRadius ms, 800 by default: about 16 ticks at 50 ms, so with radiusStep 24
        // the ring is stopped before it reaches full size.
        if (null != handler)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            }, (long) maxRadius);
    }

    /**
     * 刷新圆
     */
    private void tick() {
        // Checked first, so a task already posted when stop ran does nothing and is not reposted.
        if (!running) {
            return;
        }
        for (CircleHolder circle : circles) {
            if (null != circle) circle.update();
        }
        // stop leaves handler null, so the first tick after a new show rebuilds it on the main
        // looper.
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (null != handler) {
            // 50 ms per frame: with radiusStep 24 and delay 8, one 33-frame cycle takes about 1.65
            // s.
            handler.postDelayed(updateTask, 50l);
        }
    }

    /**
     * Moves only the map circles; the center field, which update uses for the meters-per-pixel
     * latitude, keeps the value given to show.
     */
    public void setCenter(LatLng center) {
        if (null != circles && circles.length > 0) {
            for (int j = 0, length = circles.length; j < length; j++) {
                if (null != circles[j]) {
                    circles[j].updateCenter(center);
                }
            }
        }
    }

    /**
     * Returns at once unless running, so a second call, or the showSingle auto-stop after a manual
     * stop, has no effect.
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Clearing center lets show accept the previous LatLng object again and makes any late
        // update return early.
        center = null;

        for (CircleHolder circle : circles) {
            if (null != circle) {
                // reset rewinds the animator to frame 0 so the next show restarts the cycle;
                // release removes the Circle from the map.
                circle.reset();
                circle.release();
            }
        }

        if (null != handler) {
            // Also drops a pending auto-stop of showSingle, so it cannot stop a later show.
            handler.removeCallbacksAndMessages(null);
            // The handler is dropped once stop has run. The next tick creates a new one.
            handler = null;
        }
    }

    /**
     * Posted by tick; each run draws one frame and reposts itself through tick.
     */
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public boolean isRunning() {
        return running;
    }

    /**
     * Pairs a map Circle with the Paint holding its color and alpha and the animator driving it;
     * lock serializes update against release and setAlpha.
     */
    private class CircleHolder {

        private Paint paint;
        private float radius;
        private Circle circle;
        private RingAnimator animator;
        private Object lock = new Object();

        public CircleHolder(Paint paint, RingAnimator animator) {
            this.paint = paint;
            this.animator = animator;
        }

        private void update() {
            synchronized (lock) {
                // Returns without advancing the animator if the circle, paint, animator or center
                // is missing, if stopped, or if the map or its projection is unavailable.
                if (null == circle || null == paint || null == animator || null == center) {
                    return;
                }
                if (!running) {
                    return ;
                }

                if (null == map) {
                    return ;
                }
                Projection projection = map.getProjection();
                if (null == projection) {
                    return;
                }
                // The animator yields pixels, converted to meters at the center's latitude.
                // Example: a ringRadius of 270 px with radiusStep 24 gives 11.25 px per frame, so
                // frame 12 draws 135 px.
                animator.advance();
                radius = animator.computeRadius();
                // If setRadius throws, the error is printed and the colors keep the previous
                // frame's alpha.
                try {
                    circle.setRadius(radius * projection.metersPerPixel(center.latitude));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Fill and stroke both take the paint color with this frame's alpha.
                paint.setAlpha(animator.computeAlpha());
                circle.setFillColor(paint.getColor());  // fill color
                circle.setStrokeColor(paint.getColor());  // stroke color
            }
        }

        /**
         * Only rewinds the frame; the map Circle stays in place.
         */
        private void reset() {
            animator.setFrame(0);
        }

        public Paint getPaint() {
            return paint;
        }

        public CircleHolder setPaint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public float getRadius() {
            return radius;
        }

        public CircleHolder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public RingAnimator getAnimator() {
            return animator;
        }

        public CircleHolder setAnimator(RingAnimator animator) {
            this.animator = animator;
            return this;
        }

        /**
         * Rewinds the animator, then removes the Circle under the lock so update cannot use it
         * mid-removal; setCircle can attach a new one later.
         */
        public CircleHolder release() {
            reset();
            synchronized (lock) {
                if (null != circle) {
                    if (null != map)
                        map.remove(circle);
                    circle = null;
                }
                return this;
            }
        }

        /**
         * Casts alpha to int and applies it directly to the map Circle; does nothing while no
         * Circle is set.
         */
        public CircleHolder setAlpha(float alpha) {
            synchronized (lock) {
                if (null == circle) {
                    return this;
                }
                circle.setAlpha((int) alpha);
                return this;
            }
        }

        public Circle getCircle() {
            return circle;
        }

        public CircleHolder setCircle(Circle circle) {
            this.circle = circle;
            return this;
        }

        /**
         * Not taken under the lock; a holder with no Circle ignores the call.
         */
        private void updateCenter(LatLng center) {
            if (circle != null) {
                circle.setCenter(center);
            }

        }
    }

    /**
     * 扩散动画基类
     */
    private class RingAnimator {

        /**
         * The initializers read sensingRange, steps, ringRadius and alphaFactor from the outer
         * instance at construction. With range 1200 and 50 steps, radiusStep is 24, radius is the
         * pixels added per frame so the ring reaches ringRadius at frame radiusStep, and alphaStep
         * is 0.6 / 24 = 0.025.
         */
        protected int step = 1;
        protected int frame = 0;
        protected float radiusStep = sensingRange / steps;
        protected float radius = ringRadius / radiusStep; // 以像素级计算宽度
        protected float alphaStep = alphaFactor / radiusStep;

        /**
         * Frames run from 1 to radiusStep + delay + 1, then wrap: with 24 and 8, frame 32 advances
         * to 33, and the next call resets to 0 and returns 1.
         */
        protected void advance() {
            if (frame > radiusStep + delay) {
                frame = 0;
            }
            frame += step;
        }

        /**
         * The base animator draws nothing: radius and alpha stay 0 unless a subclass overrides
         * them.
         */
        protected float computeRadius() {
            return 0;
        }

        protected int computeAlpha() {
            return 0;
        }

        public int getStep() {
            return step;
        }

        /**
         * Frames added per advance; a larger step shortens the cycle.
         */
        public RingAnimator setStep(int step) {
            this.step = step;
            return this;
        }

        public int getFrame() {
            return frame;
        }

        public RingAnimator setFrame(int frame) {
            this.frame = frame;
            return this;
        }

        public float getRadius() {
            return radius;
        }

        public RingAnimator setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public float getAlphaStep() {
            return alphaStep;
        }

        public RingAnimator setAlphaStep(float alphaStep) {
            this.alphaStep = alphaStep;
            return this;
        }
    }

    /**
     * 单次扩散并淡出动画
     */
    private class SingleRing extends RingAnimator {

        @Override
        protected float computeRadius() {
            // Frames past radiusStep, the delay frames of each cycle, give radius 0.
            if (frame < 0 || frame > radiusStep) {
                return 0;
            }
            return frame * radius;
        }

        @Override
        protected int computeAlpha() {
            if (frame < 0 || frame > radiusStep) {
                // 透明
                return 0;
            }
            // Alpha falls linearly from 153 at frame 0 to 0 at frame radiusStep; with the
            // defaults, frame 12 gives (24 - 12) * 255 * 0.025 = 76.
            return (int) ((radiusStep - frame) * maxAlpha * alphaStep);
        }
    }

    /**
     * 延迟扩散动画
     */
    private class DelayedRing extends RingAnimator {

        @Override
        protected float computeRadius() {
            // During the first delay frames the radius is the delay value itself, 8 px by default,
            // while alpha is 0.
            if (frame >= 0 && frame <= delay) {
                return delay;
            } else if (frame > delay && frame <= (radiusStep + delay)) {
                // 延迟后的扩散
                 return (frame - delay) * radius;
            }
            return 0;
        }

        @Override
        protected int computeAlpha() {
            if (frame >= 0 && frame <= delay) {
                // 透明
                return 0;
            } else if (frame > delay && frame <= radiusStep + delay) {
                // After the delay the ring grows like FadeRing shifted by delay frames: frame 20
                // gives 12 * radius and alpha (32 - 20) * 255 * 0.025 = 76.
                return (int) ((radiusStep + delay - frame) * maxAlpha * alphaStep);
            }
            // Only the wrap frame radiusStep + delay + 1, 33 by default, reaches here, with radius
            // 0 and full alpha.
            return maxAlpha;
        }

    }

    /**
     * 渐变大小 同时 透明度变化动画
     */
    private class FadeRing extends RingAnimator {

        /**
         * Same curve as SingleRing, applied to the fade ring of show: it grows during frames 0 to
         * radiusStep and stays at radius 0 for the rest of each cycle, so it runs delay frames
         * ahead of the delayed ring.
         */
        @Override
        protected float computeRadius() {
            if (frame < 0 || frame > radiusStep) {
                return 0;
            }
            return frame * radius;
        }

        @Override
        protected int computeAlpha() {
            if (frame < 0 || frame > radiusStep) {
                // 透明
                return 0;
            }
            return (int) ((radiusStep - frame) * maxAlpha * alphaStep);
        }
    }
}
