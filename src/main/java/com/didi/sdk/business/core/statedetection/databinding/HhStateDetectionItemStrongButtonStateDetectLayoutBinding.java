package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * The strong block row's binding under its layout's name, as the account and location rows bind it:
 * the title, subtitle, time and button views of hh_state_detection_item_strong_button_state_detect_layout.
 */
public final class HhStateDetectionItemStrongButtonStateDetectLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final KfTextView title;
    public final KfTextView subtitle;
    public final KfTextView time;
    public final KfTextView button;

    private HhStateDetectionItemStrongButtonStateDetectLayoutBinding(ConstraintLayout rootView, KfTextView title,
            KfTextView subtitle, KfTextView time, KfTextView button) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
        this.button = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hh_state_detection_item_strong_button_state_detect_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding bind(View rootView) {
        int[] ids = {R.id.tx_title, R.id.tx_content, R.id.tx_time, R.id.bt_setting};
        KfTextView[] views = new KfTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new HhStateDetectionItemStrongButtonStateDetectLayoutBinding((ConstraintLayout) rootView, views[0],
                views[1], views[2], views[3]);
    }
}
