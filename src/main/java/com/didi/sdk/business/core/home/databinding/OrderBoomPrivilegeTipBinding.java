/*
 * Wraps a LinearLayout root and its single tip TextView; inflate loads the layout and bind checks
 * that tv_tip is present before building the binding.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.home.R;

import androidx.viewbinding.ViewBinding;

public final class OrderBoomPrivilegeTipBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tip;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView();
    }

    private OrderBoomPrivilegeTipBinding(LinearLayout rootView, TextView tip) {
        this.rootView = rootView;
        this.tip = tip;
    }

    public LinearLayout rootView() {
        return this.rootView;
    }

    public static OrderBoomPrivilegeTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true, in
     * which case parent must be non-null.
     */
    public static OrderBoomPrivilegeTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_order_boom_privilege_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderBoomPrivilegeTipBinding bind(View rootView) {
        // With one required child there is no running id variable; the exception below always
        // names tv_tip.
        TextView tip = rootView.findViewById(R.id.tv_tip);
        if (tip != null) {
            // Throws ClassCastException if the root is not a LinearLayout.
            return new OrderBoomPrivilegeTipBinding((LinearLayout) rootView, tip);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_tip));
    }
}
