package com.didi.sdk.business.core.sfc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** The views of hh_sfc_layout_title: a dialog's title, its close button and the line under it. */
public final class LayoutTitleBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView closeButton;
    public final TextView title;
    public final View divider;

    private LayoutTitleBinding(RelativeLayout rootView, ImageView closeButton, TextView title, View divider) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutTitleBinding bind(View rootView) {
        return new LayoutTitleBinding((RelativeLayout) rootView,
                rootView.requireViewById(R.id.iv_title_close),
                rootView.requireViewById(R.id.tv_title),
                rootView.requireViewById(R.id.v_title_divider));
    }
}
