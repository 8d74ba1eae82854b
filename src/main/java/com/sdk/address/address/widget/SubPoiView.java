package com.sdk.address.address.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/**
 * The sub-places of a suggestion (gates, terminals, buildings) in a row under it; a tap hands the
 * tapped sub-place and its index to the listener. Without sub-places the row is hidden.
 */
public class SubPoiView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(RpcPoi subPoi, int subPosition);
    }

    private OnItemClickListener listener;

    public SubPoiView(Context context) {
        this(context, null);
    }

    public SubPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickLister(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSubPois(List<RpcPoi> subPois) {
        removeAllViews();
        if (subPois == null || subPois.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int pad = AddressUtils.dp2px(getContext(), 6.0F);
        for (int i = 0; i < subPois.size(); i++) {
            final RpcPoi subPoi = subPois.get(i);
            final int position = i;
            TextView item = new TextView(getContext());
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setTextColor(getResources().getColor(R.color.poi_one_address_text_normal));
            item.setText(subPoi != null && subPoi.base_info != null ? subPoi.base_info.displayname : "");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(subPoi, position);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
