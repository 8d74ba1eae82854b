/*
 * Renders one fee entry as a vertical stack: a bold header row for the entry, then one plain row
 * per sub-item, all in 12 sp text using the color_999999 resource through UniversalPayBillUnit. A
 * null item adds nothing, and each call appends rows without removing earlier ones.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.didi.sdk.util.collection.CollectionUtil;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.sdk.method.model.PayBillItem;

/**
 * 分组计费子项，for 三方定制
 *
 */
public class UniversalPayBillItem extends LinearLayout {

    public UniversalPayBillItem(Context context) {
        this(context, null);
    }

    public UniversalPayBillItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayBillItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * set bill display
     *
     * @param item 分组费用详情
     */
    public void setBill(PayBillItem item) {
        if (item == null) {
            return;
        }
        // The header row alone gets a bold label and top padding from the dp_6 dimension, so it
        // sits lower than the sub-item rows, which get no padding.
        UniversalPayBillUnit root = new UniversalPayBillUnit(getContext());
        root.setData(item.getLabel(), item.getValue(), item.getTip());
        root.setTextColor(R.color.color_999999);
        root.setTextSize(12);
        root.setLabelBold();
        root.setVerticalTopPadding(R.dimen.dp_6);
        addView(root);
        // A null or empty sub-item list adds no rows. A sub-item whose label and value are both
        // empty is still added, but it hides itself as GONE.
        if (!CollectionUtil.isEmpty(item.getSubItems())) {
            for (PayBillItem childItem : item.getSubItems()) {
                UniversalPayBillUnit sub = new UniversalPayBillUnit(getContext());
                sub.setData(childItem.getLabel(), childItem.getValue(), childItem.getTip());
                sub.setTextColor(R.color.color_999999);
                sub.setTextSize(12);
                addView(sub);
            }
        }
    }
}
