package com.sdk.address.address.confirm.destination.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The confirm pages' card frame: while a list inside it scrolls (it says so through
 * setChildScrolling), the frame leaves the touches to that list instead of taking them itself.
 */
public class DestinationScrollFrameLayout extends FrameLayout {
    private boolean childScrolling;

    public DestinationScrollFrameLayout(Context context) {
        super(context);
    }

    public DestinationScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildScrolling(boolean scrolling) {
        childScrolling = scrolling;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childScrolling && super.onInterceptTouchEvent(ev);
    }
}
