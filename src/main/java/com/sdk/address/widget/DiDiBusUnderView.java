/*
 * Draws a rounded strip along the bottom edge of the view in a color given as a string. An opaque
 * bitmap covers all but the bottom 1.5dp, and a rounded rect in the chosen color is then
 * composited over it with SRC_OUT. Both bitmaps are built on the first draw and rebuilt after the
 * color changes.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.didi.sdk.map.common.base.util.MapDisplayUtil;

public class DiDiBusUnderView extends View {

    private Paint paint;
    private PorterDuffXfermode srcOutXfermode;
    private Bitmap overlayBitmap;
    private Bitmap underBitmap;
    private RectF bounds;
    /**
     * Parsed with Color.parseColor when the overlay is built, so an unparsable string throws
     * there, during drawing.
     */
    private String underColor = "#082847";

    public void setUnderColor(String underColor) {
        this.underColor = underColor;
        // Clearing bounds makes the next onDraw rebuild both bitmaps with the new color.
        // postInvalidate may be called from any thread.
        bounds = null;
        postInvalidate();
    }

    public DiDiBusUnderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DiDiBusUnderView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        // The software layer gives the Xfermode this view's own pixels to composite against.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bounds must be assigned before createOverlayBitmap runs, because that method draws into
        // bounds. The view needs a width and a height of more than 1.5dp, or createBitmap rejects
        // the size.
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
            underBitmap = createFilledBitmap(getWidth(), getHeight() -
                    MapDisplayUtil.dipToPx(getContext(),1.5f));
            overlayBitmap = createOverlayBitmap(getWidth(), getHeight());
        }
        canvas.drawBitmap(underBitmap, 0, 0, paint);
        paint.setXfermode(srcOutXfermode);

        // SRC_OUT keeps the rounded rect only where the filled bitmap left no pixels. Example: if
        // 1.5dp comes to 3px, a 40px-tall view shows only its bottom 3 rows, in underColor.
        canvas.drawBitmap(overlayBitmap, 0, 0, paint);
        paint.setXfermode(null);

    }

    /**
     * Uses the default paint color; only its opaque coverage matters, because SRC_OUT clears every
     * pixel it covers.
     */
    public Bitmap createFilledBitmap(int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRect(0, 0, width, height, paint);
        return output;
    }

    /**
     * Rounded rect over the whole view with corners of 4dp radius.
     */
    public Bitmap createOverlayBitmap(int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(underColor));
        canvas.drawRoundRect(bounds, MapDisplayUtil.dipToPx(getContext(), 4), MapDisplayUtil.dipToPx(getContext(), 4), paint);

        return output;
    }
}
