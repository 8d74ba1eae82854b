/*
 * Binds the layout hh_sfc_travel_before_detail_order_view, whose root LinearLayout is also exposed
 * as orderView. No child lookup is done: bind only rejects a null view and casts it, so both
 * fields always refer to the same object.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class TravelBeforeDetailOrderBinding implements ViewBinding {
    /**
     * Same object as rootView, set from the single cast in bind.
     */
    public final LinearLayout orderView;
    private final LinearLayout rootView;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private TravelBeforeDetailOrderBinding(LinearLayout rootView, LinearLayout orderView) {
        this.rootView = rootView;
        this.orderView = orderView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static TravelBeforeDetailOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TravelBeforeDetailOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_travel_before_detail_order_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TravelBeforeDetailOrderBinding bind(View rootView) {
        // This binding has no child IDs to check, so a null root is the only failure reported by
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Both constructor arguments come from the same view, so orderView and getRootView return
        // one instance; a root that is not a LinearLayout throws ClassCastException at the cast
        // above.
        return new TravelBeforeDetailOrderBinding((LinearLayout) rootView, linearLayout);
    }
}
