/*
 * Draws a full-screen mask. Everything outside a circle is painted in backgroundColor, the circle
 * inside is left unpainted, and a grey ring is stroked on its edge. An optional hint text sits in
 * a shaded cap at the top of the circle. On the left, a vertical line with two dots and two labels
 * is colored by the current step. init computes all geometry once from display metrics, not from
 * the view's measured size, and onDraw and drawHint share it. setHintMessage and setStatus change
 * state and ask for a redraw.
 */
package com.didi.security.diaudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.effects.LogUtils;
import com.didi.safety.onesdk.effects.DisplayUtils;
import com.didi.security.diaudio.R;

import java.util.Locale;

public class AudioRoundMask extends View {

    public enum PROCESS_STEP {
        STATUS_HIDE,//隐藏圆点和提示文案
        STATUS_PART,//显示圆点和文案,竖线和下方圆点置灰
        STATUS_ALL   //显示圆点和文案,竖线和下方圆点使用选中颜色
    }

    private static final int strokeWidthDp = 4;//圆弧的宽度
    //默认的圆弧和效果
    private static int ringTopDp = 145;//圆弧距离屏幕顶部的距离
    private static final int ringColor = 0xfff5f5f5;//圆弧颜色
    private static int defaultDotColor = 0xffff7e33;//默认的圆点颜色
    //圆点
    private static int dotSpacingDp = 30;//圆和圆的间距
    private static final int dotRadiusDp = 6;//圆点的大小
    private static final int radiusDp = 125;//圆弧的半径
    //引导文案
    private static final int hintTextSizeDp = 24;
    private static final int disabledColor = Color.parseColor("#CCCCCC");
    private String hintMessage = "";
    private int hintTextSize;
    private int smallTextSize;
    private int hintColor = 0x66848484;/*弧圈上的内圈高光颜色*/
    private int hintTextColor = 0xffffffff;/*弧圈显示的文字颜色*/
    private int backgroundColor = 0xffffffff;
    private PROCESS_STEP step = PROCESS_STEP.STATUS_HIDE;
    private RectF arcRect;
    private Rect textBounds;
    private int[] edgeY;
    private int screenWidth;//初始屏幕宽度
    private int strokeWidth;//圆环宽度
    private int ringLeft;//圆环到屏幕左边的距离
    private int ringTop;//圆环到屏幕顶部的距离
    private int radius;//圆的半径
    private Paint paint;
    private Context context;
    //圆点和竖直线
    private int centerX;//竖直线line的中心,圆点在line上,右边是提示文案
    private int topDotY;
    private int bottomDotY;
    private Rect lineRect;
    private int activeColor = defaultDotColor;//选中的颜色
    private int screenHeight;//高度
    public AudioRoundMask(Context context) {
        super(context);
        this.context = context;
        init();
    }
    public AudioRoundMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        try {
            // The height-to-width ratio is rounded with Locale.US so the decimal point parses
            // back. For example, 1920x1080 gives 1.78, the compact layout, and 2340x1080 gives
            // 2.17.
            double rate = Double.parseDouble(String.format(Locale.US, "%.2f", screenHeight / (double) screenWidth));
            if (rate <= 1.8) {
                // These fields are static, so every instance sets them for the current screen.
                ringTopDp = 115;
                dotSpacingDp = 15;
            } else {
                ringTopDp = 145;
                dotSpacingDp = 30;
            }
        } catch (Throwable e) {
            LogUtils.log(e.getMessage());
        }

        radius = DisplayUtils.dip2px(getContext(), radiusDp);
        strokeWidth = DisplayUtils.dip2px(getContext(), strokeWidthDp);
        ringLeft = (screenWidth / 2) - radius;
        // For example, 145dp at density 3 is 435 px, and a 72 px status bar leaves 363.
        ringTop = DisplayUtils.dip2px(getContext(), ringTopDp) - DisplayUtils.getStatusBarHeight(context);
        if (edgeY == null) edgeY = new int[2];
        edgeY[0] = ringLeft + radius;
        edgeY[1] = ringTop + radius;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintTextSize = DisplayUtils.dip2px(getContext(), 17);
        smallTextSize = DisplayUtils.dip2px(getContext(), 12);
        textBounds = new Rect();

        //圆点和竖直线
        centerX = ringLeft / 2;//竖直线line的中心,圆点在line上,右边是提示文案
        // The line's center lies halfway between the screen edge and the ring, for example 82 when
        // ringLeft is 165. The top dot sits dotSpacingDp above the ring top.
        topDotY = ringTop - DisplayUtils.dip2px(getContext(), dotSpacingDp);
        // dotSpacingDp / 2 is integer division. With spacing 30 the bottom dot is 280dp below
        // ringTop, 30dp under the 250dp circle. With 15 it is (7 + 125) * 2 = 264dp, only 14dp
        // under.
        bottomDotY = ringTop + (DisplayUtils.dip2px(getContext(), dotSpacingDp / 2 + radiusDp) * 2);
        // The line is 4 px wide around centerX and runs exactly from the top dot to the bottom
        // dot.
        lineRect = new Rect(ringLeft / 2 - 2, ringTop - DisplayUtils.dip2px(getContext(), dotSpacingDp), ringLeft / 2 + 2, ringTop + (DisplayUtils.dip2px(getContext(), dotSpacingDp / 2 + radiusDp) * 2));
    }

    public void setHintMessage(String msg) {
        hintMessage = msg;
        postInvalidate();
    }

    private float toPx(float dpValue) {
        return dpValue * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //描绘顶点外圆,构造圆弧外部path
        RectF rect = new RectF(ringLeft, ringTop, ringLeft + radius * 2, ringTop + radius * 2); //大矩形
        // A new Path starts at (0, 0). It goes right, then down to the circle's center line, then
        // left to the right end of the diameter. A -180 sweep then runs counter-clockwise over the
        // top of the circle, so the fill covers the upper area minus the upper half-circle.
        Path pathBg = new Path();
        pathBg.lineTo(screenWidth, 0); //右上角
        pathBg.lineTo(screenWidth, ringTop + radius); //右下角
        pathBg.lineTo(screenWidth - ringLeft, ringTop + radius);
        pathBg.arcTo(rect, 0, -180);
        pathBg.lineTo(0, ringTop + radius);
        pathBg.lineTo(0, 0);
        //描绘外部path
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(pathBg, paint);
        //描绘下方背景,构造圆弧下方背景区域
        Path pathShadowBg = new Path();
        // This is the lower counterpart: a +180 sweep runs around the bottom, then the path goes
        // down to the screen bottom. Together the two fills paint everything except the circle.
        pathShadowBg.moveTo(screenWidth, ringTop + radius);
        pathShadowBg.lineTo(screenWidth - ringLeft, ringTop + radius);
        pathShadowBg.arcTo(rect, 0, 180);
        pathShadowBg.lineTo(ringLeft, ringTop + radius);
        pathShadowBg.lineTo(0, ringTop + radius);
        pathShadowBg.lineTo(0, screenHeight);
        pathShadowBg.lineTo(screenWidth, screenHeight);
        pathShadowBg.lineTo(screenWidth, ringTop + radius);
        //描绘下方path
        canvas.drawPath(pathShadowBg, paint);

        int[] edgeY = this.edgeY;
        int startX = edgeY[0];
        int startY = edgeY[1];

        //扇形区域的矩形
        if (this.arcRect == null) {
            // Created once and needed before drawHint, which draws into it. Only the top and
            // bottom are inset by half the stroke width.
            this.arcRect = new RectF(ringLeft, ringTop + strokeWidth / 2, ringLeft + radius * 2, ringTop + radius * 2 - strokeWidth / 2);
        }

        this.drawHint(canvas, radius);

        //左侧圆点,竖线和提示文案
        if (PROCESS_STEP.STATUS_PART == step || PROCESS_STEP.STATUS_ALL == step) {
            paint.setColor(PROCESS_STEP.STATUS_PART == step ? disabledColor : activeColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(lineRect, paint);
            paint.reset();

            // The top dot always uses defaultDotColor, whatever the step or activeColor is.
            paint.setColor(defaultDotColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, topDotY, DisplayUtils.dip2px(getContext(), dotRadiusDp), paint);
            paint.reset();

            paint.setColor(PROCESS_STEP.STATUS_PART == step ? disabledColor : activeColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, bottomDotY, DisplayUtils.dip2px(getContext(), dotRadiusDp), paint);
            paint.reset();

            paint.setColor(0xff000000);
            paint.setTextSize(DisplayUtils.dip2px(getContext(), hintTextSizeDp));
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centers the text
            // vertically on the dot.
            float topTextY = topDotY - (fontMetrics.ascent + fontMetrics.descent) / 2;
            float bottomTextY = bottomDotY - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(OneSdkManager.getString(R.string.audio_face_not_centered), centerX + dotSpacingDp * 2, topTextY, paint);
            canvas.drawText(OneSdkManager.getString(R.string.audio_detect_tip), centerX + dotSpacingDp * 2, bottomTextY, paint);
            paint.reset();
        }

        //画圆环
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcRect, 90, 360, false, paint);
        paint.reset();

    }

    /**
     * color shows only in STATUS_ALL. STATUS_PART uses disabledColor, and STATUS_HIDE draws no
     * indicators.
     */
    public void setStatus(int color, PROCESS_STEP step) {
        this.activeColor = color;
        this.step = step;
        postInvalidate();
    }

    void drawHint(Canvas canvas, float focusView) {
        if (!TextUtils.isEmpty(hintMessage)) {
            this.paint.setStrokeJoin(Paint.Join.BEVEL);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(hintColor); /*设置弧度内圈的高光*/
            paint.setTextSize(hintTextSize);
            paint.getTextBounds(hintMessage, 0, hintMessage.length(), textBounds);
            // The arc from 210 to 330 degrees, filled without the center, is the top segment under
            // a chord 60 degrees either side of vertical. Its depth is radius - cos(60) * radius,
            // for example 187 px for radius 375.
            double sin = Math.sin(Math.PI / 3);
            double cos = Math.cos(Math.PI / 3);
            int deltaH = (int) (focusView - cos * focusView);
            // The chord is about 1.73 radius wide. Text wider than 1.5 * sin(60) * radius, which
            // is 487 px for radius 375, is remeasured at the 12dp size.
            if (textBounds.width() > (int) (sin * focusView * 3 / 2)) {
                paint.setTextSize(smallTextSize);
                paint.getTextBounds(hintMessage, 0, hintMessage.length(), textBounds);
            }
            //画扇形
            canvas.drawArc(arcRect, 210, 120, false, paint);

            this.paint.setColor(hintTextColor); /*设置提示文字颜色*/
            paint.setTextAlign(Paint.Align.CENTER);
            // x is the ring's horizontal center. In integer math the baseline falls half the text
            // height below a point two-thirds of the segment depth down, for example 124 px for a
            // depth of 187.
            canvas.drawText(hintMessage, ringLeft + arcRect.width() / 2f,
                    (int) (ringTop + strokeWidth / 2 + textBounds.height() / 2 + deltaH * 2 / 3), paint);
        }
    }
}
