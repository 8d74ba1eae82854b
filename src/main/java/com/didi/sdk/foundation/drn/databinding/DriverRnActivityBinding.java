/*
 * Wraps the inflated driver RN activity layout in a typed view holder in which the root
 * FrameLayout also serves as the container field. Callers either inflate the layout, optionally
 * attaching it to a parent, or bind a view that already exists. Both paths end in bind, which
 * wraps the root.
 */
package com.didi.sdk.foundation.drn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.drn.R;

import java.util.Objects;

public final class DriverRnActivityBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout container;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private DriverRnActivityBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static DriverRnActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DriverRnActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated view itself rather than the parent.
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hh_drn_activity_driver_rn, parent, false /* attachToParent */);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DriverRnActivityBinding bind(View rootView) {
        // A null root throws here. A root that is not a FrameLayout throws a ClassCastException at
        // the cast below.
        Objects.requireNonNull(rootView, "rootView");

        // The root layout itself is used as the container.
        FrameLayout container = (FrameLayout) rootView;
        return new DriverRnActivityBinding((FrameLayout) rootView, container);
    }
}
