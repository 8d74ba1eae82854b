/*
 * Renders an accident bubble to a bitmap by building an off-screen view tree and converting it
 * with BitmapUtil.convertViewToBitmap. The tree is a horizontal row: an optional 40dip remote
 * image with rounded, white-stroked corners, then a vertical column of two bold single-line texts,
 * all over a nine-patch background taken from assets. The bubble framework calls loadBitmap for
 * each state; it finds the AccidentBubbleStyle stored in that state's overlay rect and passes it
 * to createBitmap. Background drawables are looked up in the base-class cache under BITMAP_KEY
 * plus the asset path before any asset is decoded.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;

public class AccidentBubbleLoader extends BaseBubbleBitmapLoader {
    public static final String BITMAP_KEY = "AccidentBitmap";

    /**
     * Replaced in the constructor by 1.5dip converted to pixels; it sets the width of the stroke
     * drawn around the image.
     */
    private float strokeWidth = 2;
    private Paint strokePaint = new Paint();

    /**
     * Set to 20dip in pixels by the constructor; AccidentBubbleManager passes it to
     * BubbleOptions.setOffset.
     */
    public int maxTextWidth = 0;


    public AccidentBubbleLoader(Context context) {
        super(context);

        strokeWidth = DisplayUtils.dip2px(context, 1.5f);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        maxTextWidth = DisplayUtils.dip2px(context, 20);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int state) {
        Bubble.OverlayRect ol = bubble.getOverlayRect(state);
        if (ol == null) {
            return null;
        }
        BaseBubbleBitmapOpt res = ol.resourcePaths;
        if (!(res instanceof AccidentBubbleStyle)) {
            return null;
        }
        return createBitmap((AccidentBubbleStyle) res, state, null);
    }

    /**
     * Needs at least two texts and draws only the first two; the style's padding value is used as
     * the text size in dip and its stroke color as the text color, while the callback goes to the
     * image download.
     */
    public Bitmap createBitmap(AccidentBubbleStyle style, int state, AsyncNetUtils.Callback callback) {
        final String[] texts = style.getTexts();
        final int textSize = style.getPadding();
        final int textColor = style.getStrokeColor();
        style.getResourceKey();

        if (texts == null || texts.length < 2) {
            return null;
        }
        LinearLayout textLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLayout.setLayoutParams(layoutParams);

        // Left, top, right and bottom margins of the text column: 6.5dip at the sides and 4dip
        // above and below.
        int[] margins = new int[]{
                DisplayUtils.dip2px(context, 6.5f),
                DisplayUtils.dip2px(context, 4),
                DisplayUtils.dip2px(context, 6.5f),
                DisplayUtils.dip2px(context, 4)};

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        textLayout.addView(container, params);
        // text1
        String text = texts[0];
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        textView.setHorizontallyScrolling(false);

        TextPaint tp = textView.getPaint();
        // Fake bold is set on this TextView's own paint, so each of the two lines needs its own
        // call.
        tp.setFakeBoldText(true);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(textView, params);

        // text2
        text = texts[1];
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        textView.setHorizontallyScrolling(false);
        tp = textView.getPaint();
        tp.setFakeBoldText(true);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(textView, params);

        // The image appears only when the URL is non-empty and loadBitmapFromUrl returns a bitmap
        // from this call; otherwise the bubble holds text only.
        if (!TextUtils.isEmpty(style.getImageUrl())) {
            Bitmap bitmap = BitmapUtil.loadBitmapFromUrl(style.getImageUrl(), callback);
            if (bitmap != null) {
                ImageView iv = new AppCompatImageView(context) {
                    float cornerRadius = DisplayUtils.dip2px(getContext(), 4);
                    Path clipPath = null;

                    @Override
                    protected void onDraw(Canvas canvas) {
                        // Built on the first draw, because measured sizes are known only after
                        // layout; the path is then reused for every later draw.
                        if (clipPath == null) {
                            clipPath = new Path();
                            // addRoundRect with float bounds needs API 21, so older devices get
                            // square corners.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                clipPath.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
                            } else {
                                clipPath.addRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Path.Direction.CW);
                            }
                        }
                        // Clipping comes before super.onDraw so the image is cropped to the path;
                        // the stroke is drawn afterwards and stays under the same clip, so only
                        // its inner half shows.
                        canvas.clipPath(clipPath);
                        super.onDraw(canvas);
                        if (canvas != null) {
                            canvas.drawPath(clipPath, strokePaint);
                        }
                    }
                };
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(bitmap);
                params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 40), DisplayUtils.dip2px(context, 40));
                // No right margin is given, because the text column's own left margin already
                // separates the image from the text.
                params.setMargins(margins[0], margins[1], 0, margins[3]);
                // Index 0 places the image before the text column.
                textLayout.addView(iv, 0, params);
            }
        }
        // The background is set last, then the whole row is measured and drawn into a bitmap.
        textLayout.setBackgroundDrawable(getBackgroundDrawable(context, style.getAssetPath()));
        return BitmapUtil.convertViewToBitmap(textLayout);
    }

    /**
     * Returns the cached drawable if present; otherwise it decodes the asset, builds a nine-patch,
     * caches it and returns it. It returns null when the asset is missing or any step throws.
     */
    public Drawable getBackgroundDrawable(Context context, String assetPath) {
        Drawable drawable = null;
        try {
            drawable = getCacheDrawable(BITMAP_KEY + assetPath);
            if (drawable != null) {
                return drawable;
            }
            Bitmap bitmap = BitmapUtil.getBitmapFromAsset(context, assetPath);
            if (bitmap != null) {
                // Marking the bitmap as 480 dpi makes setTargetDensity scale it by screenDpi/480;
                // for example, a 320 dpi screen draws it at 2/3 size.
                bitmap.setDensity(480);
                NinePatchDrawable ninePatchDrawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
                ninePatchDrawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
                // Only a successfully built drawable is cached, so a missing asset is looked up
                // again on every call.
                putCacheDrawable(BITMAP_KEY + assetPath, ninePatchDrawable);
                drawable = ninePatchDrawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
