package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/** A pay view's frame: while intercepting, touches stop here and none reaches its rows. */
public class UniversalPaymentBaseLinearLayout extends LinearLayout {
    private boolean mIntercept;

    public UniversalPaymentBaseLinearLayout(Context context) {
        this(context, null);
    }

    public UniversalPaymentBaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIntercept || super.onInterceptTouchEvent(ev);
    }
}
