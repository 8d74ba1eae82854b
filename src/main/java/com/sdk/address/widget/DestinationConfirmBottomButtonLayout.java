/*
 * A bottom button bar that inflates its layout into itself and takes every touch that reaches it,
 * so touches do not fall through to the views behind.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.sdk.address.R;

/**
 * 目的地确认页面底部按钮layout
 *
 */
public class DestinationConfirmBottomButtonLayout extends RelativeLayout {

    private static final String TAG = "DestinationoBttomButtonLayout";

    public DestinationConfirmBottomButtonLayout(Context context) {
        super(context);
        initView();
    }

    public DestinationConfirmBottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.poi_one_address_destination_bottom_layout, this);
    }

    /**
     * Always returns true, so any touch that reaches this layout stops here and never passes to
     * the views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
