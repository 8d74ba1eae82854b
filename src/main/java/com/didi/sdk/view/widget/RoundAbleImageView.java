/*
 * Draws the image drawable through a BitmapShader clipped to a circle, a rounded rectangle or an
 * oval, with an optional stroke border centred on the outline. The constructor reads shape, border
 * and radius attributes and prepares the paints. onMeasure squares the view and fixes the radius
 * for circles, and onSizeChanged sets the inset rectangle for the other shapes. onDraw rebuilds
 * the shader from the current drawable on every frame before filling and stroking the shape.
 * Chainable setters convert dp values with toPx, then invalidate, or request layout when the shape
 * changes.
 */
package com.didi.sdk.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.base.privatelib.R;

/**
 * 可配置圆角类型，描边等属性的ImageView
 * note:
 * 1.type = 0/1/2 对应圆形/圆角矩形/椭圆样式，如果是圆角矩形的话支持左上/右上/左下/右下四个方向圆角单独设置
 * 2.此控件仅支持圆形/圆角矩形/椭圆, 其他形状暂不支持
 * 3.如果使用了此控件，其他属性例如 ScaleType 设置无效
 */
public class RoundAbleImageView extends AppCompatImageView {

    private Paint    paint;
    private Paint    borderPaint;
    private Path     path;
    private Matrix   matrix;
    private RectF    rect;
    private BitmapShader shader;
    /**
     * Side of the square used for circles. It is set in onMeasure and reused by updateShader to
     * scale the bitmap.
     */
    private int      measuredSize;
    private int      type;                   //图片类型
    /**
     * Circle radius in px, already reduced by half the border width so the stroke stays inside the
     * view.
     */
    private float    radius;                 //radius (type == 0)
    private float    leftTopRadius;          //左上角半径(type == 1)
    private float    rightTopRadius;         //右上角半径(type == 1)
    private float    leftBottomRadius;       //左下角半径(type == 1)
    private float    rightBottomRadius;      //右下角半径(type == 1)
    private float    cornerRadius;           //圆角半径(type == 1)
    private float    borderWidth;            //描边宽度
    private int      borderColor;            //描边颜色(colorINT)
    /**
     * Checked only by toPx, so it changes how later setter arguments are read, not stored values
     * or XML attributes.
     */
    private boolean  useUnitDip = true;      //是否用大小单位dp

    /** 圆形图片 */
    public static final int TYPE_CIRCLE      = 0x00;
    /** 圆角矩形图片 */
    public static final int TYPE_ROUND_RECT  = 0x01;
    /** 椭圆形图片 */
    public static final int TYPE_OVAL        = 0x02;

    public RoundAbleImageView(Context context) {
        this(context, null);
    }

    public RoundAbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAbleImageView, defStyleAttr, 0);
        type               = array.getInt(R.styleable.RoundAbleImageView_type, TYPE_OVAL);
        borderColor        = array.getColor(R.styleable.RoundAbleImageView_round_border_color, Color.WHITE);
        borderWidth        = array.getDimension(R.styleable.RoundAbleImageView_round_border_width, 0);
        // XML dimensions arrive already in px. Only the 10dp fallback goes through toPx, which
        // still converts because useUnitDip is initialised to true before this body runs.
        cornerRadius       = array.getDimension(R.styleable.RoundAbleImageView_corner_radius, toPx(10));
        leftTopRadius      = array.getDimension(R.styleable.RoundAbleImageView_leftTop_corner_radius, 0);
        leftBottomRadius   = array.getDimension(R.styleable.RoundAbleImageView_leftBottom_corner_radius, 0);
        rightTopRadius     = array.getDimension(R.styleable.RoundAbleImageView_rightTop_corner_radius, 0);
        rightBottomRadius  = array.getDimension(R.styleable.RoundAbleImageView_rightBottom_corner_radius, 0);
        array.recycle();
        initPaints();
    }

    private void initPaints() {
        path        = new Path();
        rect        = new RectF();
        matrix      = new Matrix();
        paint       = new Paint();
        paint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // The border is a stroke centred on the shape's outline, which is why the geometry
        // elsewhere is inset by half its width.
        borderPaint.setStyle(Paint.Style.STROKE);
        updateBorderPaint();
    }

    private void updateBorderPaint() {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {
            // Uses the spec sizes, not super's measured size, so a 300x200 spec gives a 200x200
            // view.
            measuredSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            // Integer halving: with measuredSize 101 and a 4px border, radius is 50 - 2 = 48, and
            // onDraw centres the circle at 48 + 2 = 50.
            radius = measuredSize / 2 - borderWidth / 2;
            setMeasuredDimension(measuredSize, measuredSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the border keeps the stroke inside the bounds: w=200, h=100 and border
        // 4 give (2, 2, 198, 98). Circles use radius instead, so rect is not set for them.
        if (type == TYPE_ROUND_RECT || type == TYPE_OVAL)
            rect.set(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null)
            return;
        // The shader is rebuilt on each draw, so any drawable or size change since the last frame
        // is reflected.
        updateShader();
        if (type == TYPE_ROUND_RECT) {
            buildPath();
            // A null shader means no bitmap could be obtained; the border is still drawn.
            if (shader != null) {
                canvas.drawPath(path, paint);
            }
            if (borderWidth > 0) {
                canvas.drawPath(path, borderPaint);
            }
        } else if (type == TYPE_CIRCLE) {
            float r = radius;
            if (shader != null) {
                canvas.drawCircle(r + borderWidth / 2, r + borderWidth / 2, r, paint);
            }
            if (borderWidth  > 0) {
                canvas.drawCircle(r + borderWidth / 2, r + borderWidth / 2, r, borderPaint);
            }
        } else {
            if (shader != null)
                canvas.drawOval(rect, paint);
            if (borderWidth > 0)
                canvas.drawOval(rect, borderPaint);
        }
    }

    private void buildPath() {
        path.reset();
        // Per-corner radii take over as soon as any of them is non-zero. Corners left at 0 are
        // then square rather than falling back to cornerRadius.
        if (leftTopRadius == 0 && leftBottomRadius == 0 && rightTopRadius == 0 && rightBottomRadius == 0)
            path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        else
            path.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                                               rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
    }

    private void updateShader() {
        Drawable drawable =  getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = getBitmapFromDrawable(drawable);
        if (bitmap == null) {
            // Also clearing the paint's shader keeps onDraw from filling with a stale image.
            shader = null;
            paint.setShader(null);
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Reset to identity so a translation from an earlier frame does not carry over when no
        // scaling is needed.
        matrix.setTranslate(0, 0);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Centre-crop into the square: measuredSize 100 and a 200x100 bitmap give scale 1,
                // tw 50 and th 0, so the middle 100x100 is shown.
                scale = measuredSize * 1.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
                float tw = (bitmap.getWidth() * scale - measuredSize) / 2;
                float th = (bitmap.getHeight() * scale - measuredSize) / 2;
                matrix.setTranslate(-tw, -th);
            }
        } else if (type == TYPE_ROUND_RECT || type == TYPE_OVAL) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // The larger of the two ratios is used so the bitmap covers the whole view. View
                // 200x100 and bitmap 100x100 give scale 2, a 200x200 image, and a shift of 50 up
                // to centre it vertically.
                scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
                float tw = (bitmap.getWidth() * scale - getWidth()) / 2;
                float th = (bitmap.getHeight() * scale - getHeight()) / 2;
                matrix.setTranslate(-tw, -th);
            }
        }
        // Calling preScale after setTranslate applies the scale first and the translation second,
        // which matches tw/th being measured in scaled pixels.
        matrix.preScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;
        try {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // 没有固有尺寸的Drawable(如ColorDrawable)无法生成位图
            if (w <= 0 || h <= 0) {
                return null;
            }
            // Other drawables are rendered on each call into a new ARGB_8888 bitmap at their
            // intrinsic size. As a side effect, setBounds changes the drawable's own bounds.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
        }
        // Null if allocation failed with OutOfMemoryError, which makes onDraw skip the image fill.
        return bitmap;
    }

    /**
     * 设置样式类型
     * @param type {@link RoundAbleImageView#TYPE_CIRCLE, RoundAbleImageView#TYPE_ROUND_RECT, RoundAbleImageView#TYPE_OVAL}
     */
    public RoundAbleImageView setType(int type) {
        // Any value other than the three types becomes TYPE_OVAL. requestLayout is needed because
        // circles are measured differently.
        if (this.type != type) {
            this.type = type;
            if(this.type!= TYPE_ROUND_RECT && this.type!= TYPE_CIRCLE  && this.type!= TYPE_OVAL) this.type = TYPE_OVAL;
            requestLayout();
        }
        return this;
    }

    /** 设置圆角(type = 1有效) */
    public RoundAbleImageView setCornerRadius(int dp) {
        // The result is truncated to whole px, and with useUnitDip off the argument is taken as
        // px.
        int cr = toPx(dp);
        if (cornerRadius != cr) {
            cornerRadius = cr;
            invalidate();
        }
        return this;
    }

    /**
     * Setting any one corner switches buildPath from cornerRadius to the four per-corner values.
     */
    public RoundAbleImageView setLeftTopRadius(int dp){
        int cr = toPx(dp);
        if(this.leftTopRadius!= cr){
            this.leftTopRadius= cr;
            invalidate();
        }
        return this;
    }

    public RoundAbleImageView setRightTopRadius(int dp){
        int cr = toPx(dp);
        if(this.rightTopRadius!= cr){
            this.rightTopRadius= cr;
            invalidate();
        }
        return this;
    }

    public RoundAbleImageView setLeftBottomRadius(int dp){
        int cr = toPx(dp);
        if(this.leftBottomRadius!= cr){
            this.leftBottomRadius= cr;
            invalidate();
        }
        return this;
    }

    public RoundAbleImageView setRightBottomRadius(int dp){
        int cr = toPx(dp);
        if(this.rightBottomRadius != cr){
            this.rightBottomRadius= cr;
            invalidate();
        }
        return this;
    }


    /**
     * Border width feeds both the stroke paint and, through onMeasure and onSizeChanged, the
     * shape's inset.
     */
    public RoundAbleImageView setBorderWidth(int dp) {
        int bw = toPx(dp);
        if (borderWidth != bw) {
            borderWidth = bw;
            updateBorderPaint();
            invalidate();
        }
        return this;
    }

    public RoundAbleImageView setBorderColor(int color) {
        if (borderColor != color) {
            borderColor = color;
            updateBorderPaint();
            invalidate();
        }
        return this;
    }

    private int toPx(int dp) {
        if (!useUnitDip) {
            return dp;
        }
        // At density 2, 10dp becomes 20px; any fractional part is dropped by the int cast.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
        return px;
    }

    public boolean isUseUnitDip() {
        return useUnitDip;
    }

    /**
     * 设置边框Width/Radius 是否支持dp
     * @param useUnitDip
     */
    public void setUseUnitDip(boolean useUnitDip) {
        // Does not redraw or convert existing values, so call it before the dp setters it should
        // affect.
        this.useUnitDip = useUnitDip;
    }
}
