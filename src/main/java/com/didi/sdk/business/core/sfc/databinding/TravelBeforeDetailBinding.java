/*
 * Binds a layout whose root is a FrameLayout with no required children, so bind only checks for
 * null and casts. The same view is stored as both the root and rootLayout, so the two fields
 * always refer to one object.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class TravelBeforeDetailBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Same object as rootView, exposed as a public field while getRoot returns the private one.
     */
    public final FrameLayout rootLayout;

    private TravelBeforeDetailBinding(@NonNull FrameLayout rootView,
                                      @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelBeforeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelBeforeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_activity_travel_before_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelBeforeDetailBinding bind(@NonNull View rootView) {
        // A null argument throws with the message "rootView" here instead of failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No findViewById lookup is needed because the root itself is the bound view; a root that
        // is not a FrameLayout throws ClassCastException here.
        FrameLayout rootLayout = (FrameLayout) rootView;

        return new TravelBeforeDetailBinding((FrameLayout) rootView, rootLayout);
    }
}
