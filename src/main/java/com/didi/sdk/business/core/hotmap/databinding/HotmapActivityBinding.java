/*
 * Binds the hotmap activity layout, whose FrameLayout root has no required children to look up.
 * inflate builds the tree and passes it to bind, which only checks for null and casts.
 */
package com.didi.sdk.business.core.hotmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.hotmap.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class HotmapActivityBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The root view itself, held under its own field name alongside getRoot.
     */
    public final FrameLayout contentLayout;

    private HotmapActivityBinding(FrameLayout rootView, FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HotmapActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HotmapActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_hotmapv2_activity_hotmap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotmapActivityBinding bind(View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView; a root
        // that is not a FrameLayout fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        FrameLayout contentLayout = (FrameLayout) rootView;

        return new HotmapActivityBinding((FrameLayout) rootView, contentLayout);
    }
}
