package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;

import java.util.List;

/** The price lines of an order card, one row a line, each of up to three texts. */
public class OrderPriceInfoAreaView extends LinearLayout {

    public OrderPriceInfoAreaView(Context context) {
        this(context, null);
    }

    public OrderPriceInfoAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPriceInfoAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the lines in place of the ones before; none hides the view. Price type 1 shows the
     * amount (the second text) larger; showAll false shows only the first line.
     */
    public void bindPriceInfo(int priceType, List<BroadOrder.PriceInfo> priceInfo, boolean showAll) {
        removeAllViews();
        if (priceInfo == null || priceInfo.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        int count = showAll ? priceInfo.size() : 1;
        for (int i = 0; i < count; i++) {
            BroadOrder.PriceInfo info = priceInfo.get(i);
            if (info == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addText(row, info.price1, 14);
            addText(row, info.price2, priceType == 1 ? 36 : 24);
            addText(row, info.price3, 14);
            addView(row);
        }
    }

    private void addText(LinearLayout row, String text, int sizeSp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setText(text);
        row.addView(view);
    }
}
