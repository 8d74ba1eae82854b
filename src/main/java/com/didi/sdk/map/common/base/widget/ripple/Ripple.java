/*
 * Animates a pulsing ripple of translucent circles around a map point. A constructor builds one
 * stroke Paint from a colour resource or a colour string, then two RippleLayer objects that each
 * pair a copy of that paint with a WaveFrame frame counter. start() adds a map circle for each
 * layer and begins a main-thread loop in which updateLayers() advances every wave one frame each
 * 50 ms, turns its pixel radius into metres with the map projection and writes the new radius and
 * alpha to the circle. startOnce() drives a single layer and stops itself after a delay; stop()
 * removes the circles, clears pending callbacks and drops the handler, which the next start
 * recreates.
 */
package com.didi.sdk.map.common.base.widget.ripple;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;

public class Ripple {

    private Context context;
    private final Map map;
    private Handler handler;

    /**
     * Index 0 holds the simple wave drawn at z-index 9, index 1 the delayed wave drawn at z-index
     * 10 above it. startOnce sets index 1 to null and start rebuilds it.
     */
    private RippleLayer[] layers = new RippleLayer[2];

    private LatLng center;
    /**
     * Passing this as the int colorId selects the default colour resource.
     */
    private final int NO_COLOR = -1;
    /**
     * Divides the radius argument to get a wave's frame count, e.g. 1200 / 50 = 24 frames. The 50
     * ms tick delay in updateLayers is a separate literal.
     */
    private final int frameCount = 50;
    /**
     * Read only when waves are built: radius fixes how many frames a wave lasts, while strokeWidth
     * (in px) is the largest pixel radius a wave reaches, because radiusPerFrame * maxFrame equals
     * strokeWidth.
     */
    private float radius = DEFAULT_RADIUS;

    private float strokeWidth;
    // also used as the lifetime (ms) of a single ripple started by startOnce
    public static float MAX_RADIUS = 800;
    public static final int DEFAULT_WIDTH = 12;
    public static float DEFAULT_RADIUS = 1200;

    public static final int DEFAULT_STEPS = 25;

    /**
     * Guards start and startOnce against a second start and ends the update loop once stop clears
     * it.
     */
    private volatile boolean running;

    /**
     * Number of frames DelayedWave waits before growing, and the extra frames nextFrame counts
     * before it wraps.
     */
    private int startDelay = 8;

    private final int maxAlpha = 255;
    /**
     * Peak share of maxAlpha at frame 0: 255 * maxFrame * (0.6 / maxFrame) = 153.
     */
    private final float alphaFactor = 0.6f;

    public Ripple(Context context, Map map) {
        this(context, map, R.color.destination_sensing_circle, DEFAULT_RADIUS, DEFAULT_WIDTH);
    }

    public Ripple(Context context, Map map, int colorId) {
        this(context, map, colorId, 1200f, 90);
    }

    public Ripple(Context context, Map map, String colorId) {
        this(context, map, colorId, 1200f, 90);
    }

    /**
     * The handler is bound to the main looper, so the update loop and its map calls run on the UI
     * thread.
     */
    public Ripple(Context context, Map map, int colorId, float radius, float strokeWidth) {
        this.context = context.getApplicationContext();
        this.map = map;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        init(colorId, radius, strokeWidth);
    }

    public Ripple(Context context, Map map, String colorId, float radius, float strokeWidth) {
        this.context = context.getApplicationContext();
        this.map = map;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        init(colorId, radius, strokeWidth);
    }

    private void init(int colorId, float radius, float strokeWidth) {
        if (context == null)
            return;
        Resources res = context.getResources();
        if (res == null)
            return;

        Paint inputPaint = new Paint();
        inputPaint.setAntiAlias(true);
        inputPaint.setStyle(Paint.Style.STROKE);
        if (NO_COLOR != colorId) {
            inputPaint.setColor(res.getColor(colorId));
        } else {
            inputPaint.setColor(res.getColor(R.color.destination_sensing_circle));
        }

        // setColor replaced the alpha with the colour's own; this sets 102 instead. It only shows
        // in each circle's first fill colour, since update() overwrites the alpha every frame.
        inputPaint.setAlpha(102);

        this.radius = radius;
        // 注意这里把strokeWidth从dip转为px
        this.strokeWidth = MapDisplayUtil.dipToPx(this.context, strokeWidth);
        // Each layer gets its own Paint copy, so one layer's per-frame alpha does not change the
        // other's. Waves are built after radius and strokeWidth are set because their field
        // initialisers read both.
        this.layers[0] = new RippleLayer(new Paint(inputPaint), new SimpleWave().setFrame(0));
        this.layers[1] = new RippleLayer(new Paint(inputPaint), new DelayedWave().setFrame(0));
    }

    private void init(String colorId, float radius, float strokeWidth) {
        if (context == null)
            return;
        Resources res = context.getResources();
        if (res == null)
            return;

        Paint inputPaint = new Paint();
        inputPaint.setAntiAlias(true);
        inputPaint.setStyle(Paint.Style.STROKE);
        if (null != colorId) {
            inputPaint.setColor(Color.parseColor(colorId));
        } else {
            inputPaint.setColor(res.getColor(R.color.destination_sensing_circle));
        }

        // 255 * 0.6 = 153, the starting alpha on the String path.
        inputPaint.setAlpha((int) (maxAlpha * 0.6f));

        this.radius = radius;
        this.strokeWidth = MapDisplayUtil.dipToPx(this.context, strokeWidth);
        this.layers[0] = new RippleLayer(new Paint(inputPaint), new SimpleWave().setFrame(0));
        this.layers[1] = new RippleLayer(new Paint(inputPaint), new DelayedWave().setFrame(0));
    }

    public void start(LatLng location) {
        // The centre is compared by reference, not with equals(). stop() clears it, so the same
        // LatLng object may be passed again after a stop.
        if (running || center == location)
            return;

        running = true;
        center = location;

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // After startOnce, index 1 is null and layer 0 holds a RippleWave; this restores the
        // two-layer pair, copying layer 0's paint for the new layer.
        if (layers[1] == null) {
            layers[0].setWave(new SimpleWave().setFrame(0));
            layers[1] = new RippleLayer(new Paint(layers[0].getPaint()), new DelayedWave().setFrame(0));
        }

        CircleOptions options1 = new CircleOptions();
        // Circles start at radius 0 with the paint's colour and starting alpha, and a 0.1 stroke;
        // the first update sets their real size.
        options1.center(location).radius(0).fillColor(layers[0].getPaint().getColor())
                .strokeWidth(0.1f).zIndex(MapDisplayUtil.getZIndex(9));
        // Without a map the circles stay null, so update() returns early on every tick while the
        // loop keeps reposting.
        if (this.map != null) {
            layers[0].setCircle(map.addCircle(options1));
        }

        CircleOptions options2 = new CircleOptions();
        options2.center(location).radius(0).fillColor(layers[1].getPaint().getColor())
                .strokeWidth(0.1f).zIndex(MapDisplayUtil.getZIndex(10));
        if (this.map != null) {
            layers[1].setCircle(map.addCircle(options2));
        }
        // The first frame runs at once; later frames follow every 50 ms.
        updateLayers();
    }

    // single image and no delay
    public void startOnce(LatLng location) {
        if (running || center == location)
            return;

        running = true;
        center = location;

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        CircleOptions options1 = new CircleOptions();
        options1.center(location).radius(0).fillColor(layers[0].getPaint().getColor())
                .strokeWidth(0.1f).zIndex(MapDisplayUtil.getZIndex(10));
        if (this.map != null) {
            layers[0].setCircle(map.addCircle(options1));
        }
        // Only the wave is swapped; layer 0 keeps the paint built by init.
        layers[0].setWave(new RippleWave().setFrame(0));
        // Dropping layer 1 makes updateLayers, setPosition and stop skip it.
        layers[1] = null;
        updateLayers();
        // 给估定一个时间，超过之后，直接清除该marker
        if (null != handler) {

            // With the default MAX_RADIUS the stop runs after 900 ms, about 18 ticks of the 50 ms
            // loop.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            }, (long) MAX_RADIUS + 100);
        }
    }

    /**
     * One shared instance that each updateLayers call reposts, which forms the loop.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateLayers();
        }
    };

    /**
     * Each call advances every present layer by one frame and schedules the next call 50 ms later.
     * With the String defaults a wave cycle of 33 frames lasts about 1.65 s.
     */
    private void updateLayers() {
        if (!running)
            return;

        for (RippleLayer layer : layers) {
            if (layer != null) {
                layer.update();
            }
        }
        if (handler != null)
            handler.postDelayed(updateRunnable, 50);
    }

    /**
     * Moves only the drawn circles; the center field stays as start set it, so update() keeps
     * scaling by that latitude.
     */
    public void setPosition(LatLng point) {
        if (layers != null && layers.length > 0) {
            for (int i = 0, n = layers.length; i < n; i++) {
                if (layers[i] != null) {
                    layers[i].setPosition(point);
                }
            }
        }
    }

    public void stop() {
        if (!running)
            return;
        running = false;
        center = null;
        for (RippleLayer layer : layers) {
            if (layer != null) {
                layer.reset();
                layer.remove();
            }
        }

        if (handler != null) {
            // Also drops a pending auto-stop of startOnce, so it cannot stop a later start.
            handler.removeCallbacksAndMessages(null);
            // Nulled so a stopped ripple holds no handler; start and startOnce create a new one.
            handler = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Binds a paint, a wave and a map circle. The lock serialises circle access among update,
     * setLevel and remove.
     */
    private class RippleLayer {

        private Paint paint;
        private float radius;
        private WaveFrame wave;
        private com.didi.common.map.model.Circle circle;
        private Object lock = new Object();

        public RippleLayer(Paint paint, WaveFrame wave) {
            this.paint = paint;
            this.wave = wave;
        }

        private void update() {
            synchronized (lock) {
                if (null == circle || null == paint || null == wave || null == center) {
                    return;
                }

                if (!running)
                    return;

                if (null == map)
                    return;

                // 取到底圖實時的緯度跟屏幕縮小比例尺的關係
                Projection processor = map.getProjection();
                if (null == processor)
                    return;
                // The frame advances before the radius is read, so the first drawn frame is 1, not
                // 0.
                wave.nextFrame();
                radius = wave.getRadius();
                try {
                    // The wave radius is in pixels; multiplying by metres per pixel at the centre
                    // latitude gives metres, recomputed each tick so the ripple keeps its
                    // on-screen size across zooms. Example: 45 px at 2 m per pixel gives a 90 m
                    // circle.
                    circle.setRadius(radius * processor.metersPerPixel(center.latitude));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // On failure the frame has already advanced, but this tick leaves alpha and
                    // colours unchanged.
                    return;
                }
                // Alpha goes onto the paint first, so the colour read next carries the wave's
                // alpha into stroke and fill.
                paint.setAlpha(wave.getAlpha());

                circle.setStrokeColor(paint.getColor());
                circle.setFillColor(paint.getColor());
            }
        }

        /**
         * Only rewinds the frame; paint, circle and per-frame steps stay.
         */
        private void reset() {
            wave.setFrame(0);
        }

        public Paint getPaint() {
            return paint;
        }

        public RippleLayer setPaint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public float getRadius() {
            return radius;
        }

        public RippleLayer setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public WaveFrame getWave() {
            return wave;
        }

        public RippleLayer setWave(WaveFrame wave) {
            this.wave = wave;
            return this;
        }

        /**
         * The float level is truncated to an int z-index.
         */
        public RippleLayer setLevel(float level) {
            synchronized (lock) {
                if (null != circle) {
                    circle.setZIndex((int) level);
                }
                return this;
            }
        }

        public com.didi.common.map.model.Circle getCircle() {
            return circle;
        }

        public RippleLayer setCircle(com.didi.common.map.model.Circle circle) {
            this.circle = circle;
            return this;
        }

        /**
         * After the circle leaves the map it is nulled, so later update and setPosition calls
         * return early.
         */
        public RippleLayer remove() {
            reset();
            synchronized (lock) {
                if (null != circle) {
                    if (map != null) {
                        map.remove(circle);
                    }
                    circle = null;
                }
                return this;
            }
        }

        private void setPosition(LatLng point) {
            if (null == circle)
                return;
            circle.setCenter(point);

        }
    }

    /**
     * Frame counters for one wave. The field initialisers read the outer radius and strokeWidth
     * when the object is built, so init() must assign both before creating any wave. Example with
     * the String constructor defaults: radius 1200 gives maxFrame 1200/50 = 24, strokeWidth 90
     * (90 px at density 1) gives radiusPerFrame 90/24 = 3.75, and alphaPerFrame is 0.6/24 = 0.025.
     */
    private class WaveFrame {

        /**
         * Frames added per tick by nextFrame.
         */
        protected int step = 1;
        protected int frame = 0;

        /**
         * Computed once when the wave is built; later changes to radius or strokeWidth do not
         * reach existing waves.
         */
        protected float maxFrame = radius / frameCount;
        protected float radiusPerFrame = strokeWidth / maxFrame;
        protected float alphaPerFrame = alphaFactor / maxFrame;

        /**
         * Trace with maxFrame 24 and startDelay 8: frame 32 becomes 33; on the next call 33 > 32
         * resets it to 0 and then adds 1, so frames cycle 1 to 33.
         */
        protected void nextFrame() {
            if (frame > maxFrame + startDelay) {
                frame = 0;
            }
            frame += step;
        }

        protected float getRadius() {
            return 0;
        }

        protected int getAlpha() {
            return 0;
        }

        public int getStep() {
            return step;
        }

        public WaveFrame setStep(int step) {
            this.step = step;
            return this;
        }

        public int getFrame() {
            return frame;
        }

        public WaveFrame setFrame(int frame) {
            this.frame = frame;
            return this;
        }

        public float getRadiusPerFrame() {
            return radiusPerFrame;
        }

        public WaveFrame setRadiusPerFrame(float radiusPerFrame) {
            this.radiusPerFrame = radiusPerFrame;
            return this;
        }

        public float getAlphaPerFrame() {
            return alphaPerFrame;
        }

        public WaveFrame setAlphaPerFrame(float alphaPerFrame) {
            this.alphaPerFrame = alphaPerFrame;
            return this;
        }
    }

    /**
     * Grows from 0 to strokeWidth pixels over frames 1 to maxFrame while fading out. Example with
     * maxFrame 24: frame 12 gives 3.75 * 12 = 45 px and alpha 255 * 12 * 0.025 = 76. Frames 25 to
     * 33 return 0 for both, a pause before the next cycle.
     */
    private class SimpleWave extends WaveFrame {

        @Override
        protected float getRadius() {
            if (frame < 0 || frame > maxFrame)
                return 0;
            return radiusPerFrame * frame;
        }

        @Override
        protected int getAlpha() {
            if (frame < 0 || frame > maxFrame)
                return 0;
            return (int) (maxAlpha * (maxFrame - frame) * alphaPerFrame);
        }
    }

    /**
     * Frames 0 to 8 return radius startDelay (8 px) at alpha 0, so nothing shows; frames 9 to 32
     * grow and fade like SimpleWave shifted 8 frames (400 ms) later. Example: frame 20 gives 3.75
     * * 12 = 45 px and alpha 255 * 12 * 0.025 = 76. Frame 33 returns radius 0 with alpha 255.
     */
    private class DelayedWave extends WaveFrame {

        @Override
        protected float getRadius() {
            if (frame >= 0 && frame <= startDelay) {
                return startDelay;
            } else if (frame > startDelay && frame <= maxFrame + startDelay) {
                return radiusPerFrame * (frame - startDelay);
            } else {
                return 0;
            }
        }

        @Override
        protected int getAlpha() {
            if (frame >= 0 && frame <= startDelay) {
                return 0;
            } else if (frame > startDelay && frame <= maxFrame + startDelay) {
                return (int) (maxAlpha * (maxFrame + startDelay - frame) * alphaPerFrame);
            } else {
                return maxAlpha;
            }
        }
    }

    /**
     * Same radius and alpha formulas as SimpleWave; startOnce puts it on layer 0.
     */
    private class RippleWave extends WaveFrame {

        @Override
        protected float getRadius() {
            if (frame < 0 || frame > maxFrame)
                return 0;
            return radiusPerFrame * frame;
        }

        @Override
        protected int getAlpha() {
            if (frame < 0 || frame > maxFrame)
                return 0;
            return (int) (maxAlpha * (maxFrame - frame) * alphaPerFrame);
        }
    }
}
