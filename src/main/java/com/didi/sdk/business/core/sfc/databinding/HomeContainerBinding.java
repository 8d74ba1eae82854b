/*
 * Wraps the home-container layout, whose root is also the only view it exposes. bind checks the
 * root for null and casts it to FrameLayout, and inflate builds the tree before calling bind.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.sfc.R;

public final class HomeContainerBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind makes no child lookup.
     */
    public final FrameLayout container;

    private HomeContainerBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_fragment_home_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeContainerBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException; there is no
        // missing-ID case to report.
        FrameLayout container = (FrameLayout) rootView;

        return new HomeContainerBinding((FrameLayout) rootView, container);
    }
}
