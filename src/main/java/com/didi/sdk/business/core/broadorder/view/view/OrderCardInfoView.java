package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.broadorder.databinding.OrderCardInfoBinding;
import com.didi.sdk.business.core.broadorder.databinding.WayPointCardBinding;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/**
 * The order's part of a card: where it starts and ends, its way points, key facts, prices, tags and
 * the extra line.
 */
public class OrderCardInfoView extends FrameLayout {

    private final OrderCardInfoBinding binding;

    public OrderCardInfoView(Context context) {
        this(context, null);
    }

    public OrderCardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = OrderCardInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(BroadOrder order) {
        binding.addressFromTv.setText(order.mFromName);
        binding.addressToTv.setText(order.mToName);
        binding.bottomAddressLayout.removeAllViews();
        if (order.mWayPoints != null) {
            for (String wayPoint : order.mWayPoints) {
                WayPointCardBinding.inflate(LayoutInflater.from(getContext()), binding.bottomAddressLayout, true)
                        .address.setText(wayPoint);
            }
        }
        binding.bottomAddressLayout.setVisibility(binding.bottomAddressLayout.getChildCount() > 0 ? VISIBLE : GONE);
        binding.keyInfoAreaView.bindKeyInfo(order.mKeyInfo);
        binding.priceInfoAreaView.bindPriceInfo(order.mPriceType, order.mPriceInfo, true);
        binding.tagInfoListFlowLayout.setTagList(order.tagEntities);
        binding.rightInfoFlowLayout.setTagList(order.rightInfo);
        BroadOrder.AdditionalInfo additional = order.mAdditionalInfo;
        boolean hasAdditional = additional != null && !TextUtils.isEmpty(additional.getContent());
        binding.additionalInfoLayout.setVisibility(hasAdditional ? View.VISIBLE : View.GONE);
        if (hasAdditional) {
            binding.additionalInfoContent.setText(additional.getContent());
            binding.additionalInfoIcon.loadImage(additional.getIconUrl());
        }
    }
}
