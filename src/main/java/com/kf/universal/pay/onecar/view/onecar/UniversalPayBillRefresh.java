/*
 * Inflates the universal_pay_bill_refresh layout into itself on construction and has no behaviour
 * of its own; the bill box's error state attaches the click handling.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.kf.universal.pay.onecar.R;

/**
 * 重新刷新的view
 *
 */
public class UniversalPayBillRefresh extends LinearLayout {

    public UniversalPayBillRefresh(Context context) {
        this(context, null);
    }

    public UniversalPayBillRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayBillRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * 获取刷新layout
     */
    private void inflateLayout() {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.universal_pay_bill_refresh, this);

    }
}
