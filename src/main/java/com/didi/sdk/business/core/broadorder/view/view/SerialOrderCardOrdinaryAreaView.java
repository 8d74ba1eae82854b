package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.broadorder.databinding.OrderCardOrdinaryAreaBinding;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/** The serial order card's route: start, the way points (hidden when none), end. */
public class SerialOrderCardOrdinaryAreaView extends FrameLayout {

    private final OrderCardOrdinaryAreaBinding binding;

    public SerialOrderCardOrdinaryAreaView(Context context) {
        this(context, null);
    }

    public SerialOrderCardOrdinaryAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = OrderCardOrdinaryAreaBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(BroadOrder order) {
        binding.startView.address.setText(order.mFromName);
        binding.endView.address.setText(order.mToName);
        boolean hasWayPoints = order.mWayPoints != null && !order.mWayPoints.isEmpty();
        binding.distanceView.address.setText(hasWayPoints ? TextUtils.join(" / ", order.mWayPoints) : null);
        int visibility = hasWayPoints ? VISIBLE : GONE;
        binding.distanceView.getRoot().setVisibility(visibility);
        binding.line2.setVisibility(visibility);
    }
}
