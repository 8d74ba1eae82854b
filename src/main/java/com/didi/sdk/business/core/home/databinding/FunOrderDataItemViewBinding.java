/*
 * Binds the order data-item layout, a LinearLayout root with an abnormal-tag icon and three text
 * views, to final fields. inflate builds the view, adds it to the parent only on request, and
 * passes it to bind. bind looks up each child in turn and throws with the first missing ID, and
 * the private constructor stores the results.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 首页订单数据项布局（hh_home_fun_order_data_item_view）的视图绑定
 */
public final class FunOrderDataItemViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NetImageView funDataAbnormalTagIcon;

    public final KfTextView funOrderDataSubTitleView;

    public final KfTextView funOrderDataTitleView;

    public final KfTextView funOrderDataUnit;

    @Override
    public View getRoot() {
        return this.getRootView();
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates detached with no parent, which leaves the root without container layout params.
     */
    public static FunOrderDataItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent makes parent.addView throw, because the
     * inflater itself is always told not to attach.
     */
    public static FunOrderDataItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hh_home_fun_order_data_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * id is updated before each lookup so the exception below names the view that was missing.
     * Views found earlier are dropped when a later one is absent.
     */
    public static FunOrderDataItemViewBinding bind(View view) {
        String resourceName;
        int id = R.id.fun_data_abnormal_tag_icon;
        NetImageView funDataAbnormalTagIcon = view.findViewById(id);
        if (funDataAbnormalTagIcon != null) {
            id = R.id.fun_order_data_sub_title_view;
            KfTextView funOrderDataSubTitleView = view.findViewById(id);
            if (funOrderDataSubTitleView != null) {
                id = R.id.fun_order_data_title_view;
                KfTextView funOrderDataTitleView = view.findViewById(id);
                if (funOrderDataTitleView != null) {
                    id = R.id.fun_order_data_unit;
                    KfTextView funOrderDataUnit = view.findViewById(id);
                    if (funOrderDataUnit != null) {
                        // The root cast requires the layout's top element to be a LinearLayout;
                        // otherwise ClassCastException is thrown instead of the missing-view
                        // error.
                        return new FunOrderDataItemViewBinding((LinearLayout) view, funDataAbnormalTagIcon, funOrderDataSubTitleView, funOrderDataTitleView, funOrderDataUnit);
                    }
                }
            }
        }

        // Only reached after a null lookup, with id still holding that view's ID.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private FunOrderDataItemViewBinding(LinearLayout rootView, NetImageView funDataAbnormalTagIcon, KfTextView funOrderDataSubTitleView, KfTextView funOrderDataTitleView, KfTextView funOrderDataUnit) {
        this.rootView = rootView;
        this.funDataAbnormalTagIcon = funDataAbnormalTagIcon;
        this.funOrderDataSubTitleView = funOrderDataSubTitleView;
        this.funOrderDataTitleView = funOrderDataTitleView;
        this.funOrderDataUnit = funOrderDataUnit;
    }
}
