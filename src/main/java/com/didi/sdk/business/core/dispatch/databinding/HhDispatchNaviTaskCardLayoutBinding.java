/*
 * Binds the views of the navigation task card layout to typed fields. inflate builds the layout
 * from its resource and hands the root to bind. bind looks up a slider, three text views and a
 * LinearLayout container by id, and fails with the first id it cannot find. The root is stored
 * twice, in the private rootLayout behind getRoot and in the public rootView, and both fields
 * always hold the same LinearLayout.
 */
package com.didi.sdk.business.core.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.dispatch.R;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;
import com.didi.sdk.tools.widgets.KfTextView;

public final class HhDispatchNaviTaskCardLayoutBinding implements ViewBinding {
    public final SliderBottom bottomSlider;
    public final KfTextView detailText;

    private final LinearLayout rootLayout;

    public final LinearLayout rootView;
    public final KfTextView subTitleText;
    public final LinearLayout taskView;
    public final KfTextView titleText;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The arguments are not in field order: the first and last LinearLayout are both the root, and
     * the one in between is the task container.
     */
    private HhDispatchNaviTaskCardLayoutBinding(LinearLayout linearLayout, SliderBottom sliderBottom, KfTextView kfTextView, KfTextView kfTextView2, KfTextView kfTextView3, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.rootLayout = linearLayout;
        this.bottomSlider = sliderBottom;
        this.detailText = kfTextView;
        this.subTitleText = kfTextView2;
        this.titleText = kfTextView3;
        this.taskView = linearLayout2;
        this.rootView = linearLayout3;
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Passes no parent, so the root is neither attached nor given layout parameters from a
     * container.
     */
    public static HhDispatchNaviTaskCardLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself when z is true, so viewGroup
     * must be non-null in that case; when a parent is given it still supplies the root's layout
     * parameters.
     */
    public static HhDispatchNaviTaskCardLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.hh_dispatch_navi_task_card_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order and stop at the first null: slider, detail, sub-title, title,
     * then task view. If several ids are missing, only the first in that order is named in the
     * NullPointerException.
     */
    public static HhDispatchNaviTaskCardLayoutBinding bind(View view) {
        // i holds the id of the view being looked up, so a missing one can be reported by name
        int i = R.id.dispatch_navi_btn_layout;
        SliderBottom sliderBottom = view.findViewById(i);
        if (sliderBottom != null) {
            i = R.id.dispatch_navi_detail;
            KfTextView kfTextView = view.findViewById(i);
            if (kfTextView != null) {
                i = R.id.dispatch_navi_sub_title;
                KfTextView kfTextView2 = view.findViewById(i);
                if (kfTextView2 != null) {
                    i = R.id.dispatch_navi_title;
                    KfTextView kfTextView3 = view.findViewById(i);
                    if (kfTextView3 != null) {
                        i = R.id.dispatch_task_view;
                        LinearLayout linearLayout = view.findViewById(i);
                        if (linearLayout != null) {
                            // The root is cast only after every child has been found, so a root
                            // that is not a LinearLayout throws ClassCastException here rather
                            // than a missing-view error.
                            LinearLayout linearLayout2 = (LinearLayout) view;
                            return new HhDispatchNaviTaskCardLayoutBinding(linearLayout2, sliderBottom, kfTextView, kfTextView2, kfTextView3, linearLayout, linearLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
