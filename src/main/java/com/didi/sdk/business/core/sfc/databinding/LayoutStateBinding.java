package com.didi.sdk.business.core.sfc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** The carpool home's state slot (hh_sfc_layout_state, included): its icon, title and button. */
public final class LayoutStateBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public final TextView button;

    private LayoutStateBinding(LinearLayout rootView, ImageView icon, TextView title, TextView button) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStateBinding bind(@NonNull View rootView) {
        return new LayoutStateBinding((LinearLayout) rootView, rootView.findViewById(R.id.state_icon),
                rootView.findViewById(R.id.state_title), rootView.findViewById(R.id.state_button));
    }
}
