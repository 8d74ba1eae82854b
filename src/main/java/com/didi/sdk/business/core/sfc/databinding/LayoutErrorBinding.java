package com.didi.sdk.business.core.sfc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** The views of hh_sfc_layout_error: its icon, its text and the container of its button. */
public final class LayoutErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivEmpty;
    public final TextView tvEmpty;
    public final View emptyContainer;

    private LayoutErrorBinding(LinearLayout rootView, ImageView ivEmpty, TextView tvEmpty, View emptyContainer) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
        this.emptyContainer = emptyContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutErrorBinding bind(View rootView) {
        return new LayoutErrorBinding((LinearLayout) rootView,
                rootView.requireViewById(R.id.iv_empty),
                rootView.requireViewById(R.id.tv_empty),
                rootView.requireViewById(R.id.ll_empty_container));
    }
}
