package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dimmed cover over the camera preview with a hole where the target view (the detect area)
 * lies, rounded when asked.
 */
public class HollowEffectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];
    private View target;
    private boolean round;

    public HollowEffectView(Context context) {
        this(context, null);
    }

    public HollowEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public void setTargetView(View target, boolean round) {
        this.target = target;
        this.round = round;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null && target.getWidth() > 0) {
            target.getLocationInWindow(location);
            getLocationInWindow(ownLocation);
            float left = location[0] - ownLocation[0];
            float top = location[1] - ownLocation[1];
            hole.set(left, top, left + target.getWidth(), top + target.getHeight());
            if (round) {
                path.addOval(hole, Path.Direction.CCW);
            } else {
                path.addRect(hole, Path.Direction.CCW);
            }
        }
        canvas.drawPath(path, paint);
    }
}
