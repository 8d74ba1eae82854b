/*
 * Caps a ScrollView's height at three quarters of the screen height minus 120dp. The cap is
 * computed once, when the view is constructed, and is forced into every measure pass.
 */
package com.kf.universal.pay.onecar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.didi.sdk.util.DisplayUtil;
import com.didi.sdk.util.SystemUtil;

/**
 * Description : 限高的scrollView
 */
public class LimitScrollView extends ScrollView {
    /**
     * 控件最大高度
     */
    private int maxHeight;

    public LimitScrollView(Context context) {
        super(context);
        initMaxHeight();
    }

    public LimitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight();
    }

    public LimitScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMaxHeight();
    }

    /**
     * 设置控件最大高度
     */
    private void initMaxHeight() {
        //高度不超过屏幕四分之三再减去120dp
        maxHeight = SystemUtil.getScreenHeight() * 3 / 4 - DisplayUtil
                .dp2px(getContext(), 120.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped and replaced with AT_MOST maxHeight, so shorter
        // content wraps and taller content scrolls. For example, a 1920px screen at 3x density
        // gives 1440 - 360 = 1080px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
