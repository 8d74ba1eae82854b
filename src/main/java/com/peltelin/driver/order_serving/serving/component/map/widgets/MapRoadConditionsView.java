/*
 * Draws a vertical progress panel: a shadowed rounded frame, a road-colour strip, a rectangle in
 * the passed colour that grows upward from the bottom, and a car bitmap that rises with progress.
 * onLayout derives all geometry from the view size and the shadow dimensions. It renders the frame
 * into one off-screen bitmap through drawShadow and the strip into another through
 * drawColorBlocks, then places the car with resetCarPosition. onDraw only composites those cached
 * bitmaps, the overlay rectangle and the car, and draws nothing until both validity flags are set.
 * Callers move the car through setCarPercent and swap its bitmap through setUseWeakCar, while
 * destroy clears both flags and recycles the bitmaps.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

/**
 * Acts as an IRoadConditionsPanel; hide, show, destroy, hidePanelShadow, setCarPercent,
 * setUseWeakCar and setLayoutHeight are the overridden panel methods.
 */
public class MapRoadConditionsView extends View implements IRoadConditionsPanel {
    private static final String TAG = "lcyMRCView";

    /**
     * View的宽高是否有效
     */
    private boolean viewSizeValid;
    /**
     * 颜色块是否已绘制完成
     */
    private boolean colorBlocksValid;
    /**
     * 是否正在使用虚弱的车
     */
    private boolean useWeakCar = false;
    /**
     * View的当前宽度
     */
    private int viewWidth;
    /**
     * View的当前高度
     */
    private int viewHeight;

    /**
     * 外围圆角
     */
    private float outerRadius;
    /**
     * 内部圆角
     */
    private float innerRadius;

    /**
     * shadowRadius is both the blur radius of the shadow layer and the inset of blockRect from
     * each view edge; shadowSpread is the further inset to the colour strip, so the strip starts
     * at shadowRadius + shadowSpread.
     */
    private int shadowRadius;
    private int shadowSpread;
    /**
     * Each active colour starts as its Day variant; drawShadow reads edgeColor and shadowColor,
     * and passedColor fills the lower block and the overlay.
     */
    private int passedColor, passedColorDay, passedColorNight;
    private int edgeColor, edgeColorDay, edgeColorNight;
    private int shadowColor, shadowColorNight, shadowColorDay;
    /**
     * drawColorBlocks paints the upper block with index 1 of this array.
     */
    private int[] roadColors;

    /**
     * 车标应该被绘制的坐标
     */
    private float carTop;
    /**
     * 车标应该被绘制的开始坐标
     */
    private float carPositionBegin;
    /**
     * 车标应该被绘制的横坐标
     */
    private float carLeft;
    /**
     * 车的移动范围，与carPercent相乘得到Top的偏移量
     */
    private float carTravelRange;
    /**
     * 颜色块区域的Rect
     */
    private RectF viewRect;


    /**
     * upperBlockRect and lowerBlockRect are in colorBlocksBitmap coordinates, while blockRect and
     * carOverlayRect are in view coordinates.
     */
    private RectF upperBlockRect;
    private RectF lowerBlockRect;
    private RectF blockRect;
    private RectF carOverlayRect;
    /**
     * Offset at which onDraw places colorBlocksBitmap; both values equal shadowRadius +
     * shadowSpread.
     */
    private float colorBlocksX;
    private float colorBlocksY;
    private Paint paint;
    private Bitmap colorBlocksBitmap;
    private Canvas colorBlocksCanvas;
    private Canvas outRectCanvas;
    private Bitmap outRectBitmap;
    private Bitmap carStrongBitmap;
    private Bitmap carWeakBitmap;
    private float lowerBlockTop;
    /**
     * Last clamped progress, kept so a new layout or height change can put the car back at the
     * same progress.
     */
    private float carPercent;
    /**
     * 已走过路段覆盖区域的初始顶部坐标
     */
    private float carOverlayTop;
    /**
     * view是否已经释放
     */
    private boolean destroyed = false;

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        logDebug("init()");
        paint = new Paint();
        //阴影半径与边距
        shadowRadius = (int) Math.floor(getResources().getDimension(R.dimen._10));
        shadowSpread = (int) Math.ceil(getResources().getDimension(R.dimen._10));
        //路况颜色
        roadColors = new int[]{
                getResources().getColor(R.color.hh_main_road_contitions_unknow),
                getResources().getColor(R.color.hh_main_road_contitions_fast),
                getResources().getColor(R.color.hh_main_road_contitions_slow),
                getResources().getColor(R.color.hh_main_road_contitions_jam),
                getResources().getColor(R.color.hh_main_road_contitions_jamer)
        };
        //已走过的路线颜色
        passedColorDay = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedColorNight = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedColorDay;
        //外边界颜色
        edgeColorDay = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeColorNight = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = edgeColorDay;
        //阴影颜色
        shadowColorDay = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowColorNight = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowColorDay;
        //默认是强车
        carStrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        carWeakBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);

        viewRect = new RectF();
        upperBlockRect = new RectF();
        lowerBlockRect = new RectF();
        blockRect = new RectF();
        carOverlayRect = new RectF();

        // Returning true consumes every touch, so touches on the panel are not passed on to views
        // behind it.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int height = b - t;
        viewWidth = width;
        viewHeight = height;
        // The size is recorded on every layout, but geometry and bitmaps are rebuilt only when the
        // bounds changed.
        if (changed) {
            if (width > 0 && height > 0) {
                viewSizeValid = true;
            } else {
                viewSizeValid = false;
                return;
            }
            // Example: with shadowRadius and shadowSpread both 20 px, 80 px is cut from each
            // dimension, so a 120x400 view leaves a 40x320 strip; a view of 80 px or less in
            // either dimension marks the size invalid.
            int widthCut = (shadowRadius + shadowSpread) * 2;
            int heightCut = (shadowRadius + shadowSpread) * 2;
            int widthAfterRadius = width - widthCut;
            int heightAfterRadius = height - heightCut;
            if (widthAfterRadius > 0 && heightAfterRadius > 0) {
                viewSizeValid = true;
            } else {
                viewSizeValid = false;
                return;
            }

            // Half the frame width, so the frame ends are semicircles: in the example (120 - 40) /
            // 2 = 40, and innerRadius 20 is half the 40 px strip width.
            outerRadius = (width - shadowRadius * 2) / 2f;
            innerRadius = outerRadius - shadowSpread;
            //单位：px
            viewRect.set(0, 0, widthAfterRadius, heightAfterRadius);
            // Lower block starts 0.935 inner diameters above the strip bottom: 320 - 40 * 0.935 =
            // 282.6 in the example.
            lowerBlockTop = viewRect.bottom - (innerRadius + innerRadius) * 0.935F;

            // The upper block stops innerRadius above the bottom, so its rounded lower end lies
            // under the lower block, which is drawn after it.
            upperBlockRect.set(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom - innerRadius);
            lowerBlockRect.set(viewRect.left, lowerBlockTop, viewRect.right, viewRect.bottom);
            blockRect.set(shadowRadius, shadowRadius, viewWidth - shadowRadius, viewHeight - shadowRadius);

            colorBlocksY = shadowRadius + shadowSpread;
            colorBlocksX = shadowRadius + shadowSpread;
            // Overlay start in view coordinates, one inner diameter above the strip bottom: 400 -
            // 40 - 40 = 320, with the overlay bottom at 400 - 40 - 20 = 340.
            carOverlayTop = height - (shadowRadius + shadowSpread) - innerRadius - innerRadius;
            carOverlayRect.set(colorBlocksX, carOverlayRect.top == 0 ? carOverlayTop : carOverlayRect.top, width - (shadowRadius + shadowSpread), height - (shadowRadius + shadowSpread) - innerRadius);

            // The previous bitmaps are recycled before being replaced at the new size.
            if (colorBlocksBitmap != null && !colorBlocksBitmap.isRecycled()) {
                colorBlocksBitmap.recycle();
            }
            colorBlocksBitmap = Bitmap.createBitmap(widthAfterRadius, heightAfterRadius, Bitmap.Config.ARGB_8888);
            colorBlocksCanvas = new Canvas(colorBlocksBitmap);
            if (outRectBitmap != null && !outRectBitmap.isRecycled()) {
                outRectBitmap.recycle();
            }
            outRectBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            outRectCanvas = new Canvas(outRectBitmap);
            // Must follow the creation of outRectCanvas, because drawShadow returns early while
            // that canvas is null.
            drawShadow();

            // The car is centred using the strong bitmap's size, and the weak bitmap is drawn at
            // the same spot.
            carLeft = (viewWidth - carStrongBitmap.getWidth()) / 2f;
            //车与路况重合部分的高度
            float junctionHeight = carStrongBitmap.getHeight() * 0.125f;
            //车开始走的位置
            carPositionBegin = blockRect.bottom - (carStrongBitmap.getHeight() - junctionHeight);
            //车的移动范围
            float carMoveRange = (blockRect.bottom - blockRect.top) - outerRadius - outerRadius;
            carTravelRange = carMoveRange;
            if (carTop == 0) {
                carTop = carPositionBegin;
            }
            // Re-applies the stored progress so the car and overlay keep their place after a
            // resize.
            resetCarPosition(carPercent);

            // Repaints the color blocks after a resize. drawColorBlocks is the only method that
            // sets this flag to true, and onDraw draws nothing while it is false.
            drawColorBlocks();
            logDebug("onLayout width # " + viewWidth + ", height # " + viewHeight + ", rxout # " + outerRadius + ", rxin = " + innerRadius + ", carStrongBitmap = " + carStrongBitmap.getWidth() + ", " + carStrongBitmap.getHeight() + ", carLeft = " + carLeft + ", carPositionBegin = " + carPositionBegin);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        logDebug("onDraw isViewSizeValid " + viewSizeValid + ", isColorBlockValid " + colorBlocksValid);
        if (!viewSizeValid || !colorBlocksValid) {
            return;
        }
        if (outRectBitmap == null || colorBlocksBitmap == null) {
            logError("onDraw outRectBitmap " + outRectBitmap + ", colorBlocksBitmap " + colorBlocksBitmap);
            return;
        }

        // The Paint is shared with drawShadow and drawColorBlocks, so its colour, xfermode and
        // shadow are reset before compositing.
        paint.reset();
        paint.setAntiAlias(true);
        canvas.drawBitmap(outRectBitmap, 0, 0, paint);
        canvas.drawBitmap(colorBlocksBitmap, colorBlocksX, colorBlocksY, paint);
        // The overlay covers the strip from its current top down, marking the passed part of the
        // route.
        paint.setColor(passedColor);
        canvas.drawRect(carOverlayRect, paint);
        drawCar(canvas);
    }

    //==========================================================真正的处理逻辑===========================================================

    private void drawShadow() {
        if (outRectCanvas == null || paint == null) {
            return;
        }
        paint.setAntiAlias(true);
        // CLEAR wipes the whole bitmap to transparent so the old frame does not remain under the
        // new one.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outRectCanvas.drawPaint(paint);
        paint.setXfermode(null);
        paint.setColor(edgeColor);
        // The shadow layer blurs the frame outline by shadowRadius; it is cleared afterwards so
        // later draws with this Paint carry no shadow.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        outRectCanvas.drawRoundRect(blockRect, outerRadius, outerRadius, paint);
        paint.clearShadowLayer();
    }

    private void drawColorBlocks() {
        if (colorBlocksCanvas == null || paint == null) {
            return;
        }
        // The flag stays false while the strip is repainted, so onDraw skips a partly drawn
        // bitmap.
        colorBlocksValid = false;

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        colorBlocksCanvas.drawColor(Color.TRANSPARENT);
        colorBlocksCanvas.drawPaint(paint);
        paint.setXfermode(null);

        paint.setAntiAlias(true);
        paint.setColor(roadColors[1]);
        colorBlocksCanvas.drawRoundRect(upperBlockRect, innerRadius, innerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setXfermode(null);
        paint.setColor(passedColor);
        colorBlocksCanvas.drawRoundRect(lowerBlockRect, innerRadius, innerRadius, paint);

        colorBlocksValid = true;
    }

    private void drawCar(Canvas canvas) {
        if (useWeakCar) {
            canvas.drawBitmap(carWeakBitmap, carLeft, carTop, paint);
        } else {
            canvas.drawBitmap(carStrongBitmap, carLeft, carTop, paint);
        }
    }

    /**
     * 重置当前车位置
     *
     * @param percent 车的行驶进度，取值0到1
     */
    private void resetCarPosition(float percent) {
        // Example with the numbers above: percent 0.5 gives cutHeight 140, carTop 324 - 140 = 184
        // and overlay top 320 - 140 = 180; 1.3 is clamped to 1, giving 44 and 40.
        logDebug("resetCarPosition,percent:" + percent);
        if (percent > 1) {
            percent = 1;
        } else if (percent < 0) {
            percent = 0;
        }
        this.carPercent = percent;
        float cutHeight = percent * carTravelRange;
        // Before the first valid layout carPositionBegin and carTravelRange are zero, so only
        // carPercent matters; onLayout replays it.
        carTop = carPositionBegin - cutHeight;
        if (carOverlayRect != null) {
            carOverlayRect.top = carOverlayTop - cutHeight;
        }
    }

    @Override
    public void hide() {
        logDebug("hide()");
        setVisibility(GONE);
    }

    @Override
    public void show() {
        logDebug("show()");
        setVisibility(VISIBLE);
    }

    @Override
    public void destroy() {
        // With both flags false onDraw returns early, and with paint null drawShadow and
        // drawColorBlocks return early.
        logDebug("destroy()");
        viewSizeValid = false;
        colorBlocksValid = false;
        if (colorBlocksBitmap != null) {
            colorBlocksBitmap.recycle();
            colorBlocksBitmap = null;
        }
        if (carStrongBitmap != null) {
            carStrongBitmap.recycle();
            carStrongBitmap = null;
        }
        if (carWeakBitmap != null) {
            carWeakBitmap.recycle();
            carWeakBitmap = null;
        }
        if (outRectBitmap != null) {
            outRectBitmap.recycle();
            outRectBitmap = null;
        }

        paint = null;
    }

    @Override
    public void hidePanelShadow() {
        // Moves the car back to the start without invalidating, so the change appears on the next
        // redraw.
        resetCarPosition(0);
    }

    @Override
    public boolean isPanelShown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public void setCarPercent(float percent) {
        resetCarPosition(percent);
        refreshIfShown();
    }

    @Override
    public void setUseWeakCar(boolean useWeakCar) {
        this.useWeakCar = useWeakCar;
        refreshIfShown();
    }

    @Override
    public void setLayoutHeight(int height) {
        // The cast requires the view to sit in a RelativeLayout; the method returns early when the
        // height is already equal.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams.height == height) {
            return;
        }
        // Anchor 0 removes the ABOVE rule, so the fixed height takes effect.
        layoutParams.addRule(RelativeLayout.ABOVE, 0);
        layoutParams.height = height;

        setLayoutParams(layoutParams);
        // Re-applies the current progress and redraws if visible; setLayoutParams triggers a
        // relayout, whose onLayout replays carPercent again on the new geometry.
        setCarPercent(carPercent);
    }

    @Override
    public int getActuallyHeight() {
        return getHeight();
    }

    private void refreshIfShown() {
        // Updates made while hidden are only stored and appear on the next draw.
        if (isPanelShown()) {
            invalidate();
        }
    }

    private void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    private void logError(String msg) {
        Log.e(TAG, msg);
    }

    private void reserved() {}
}
