/*
 * Holds typed references into the web fragment layout: a LinearLayout root with a FrameLayout
 * container and a plain title-bar placeholder view. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and pass the root to bind. bind finds both children
 * by id and fails at once if either is absent.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class FragmentWebBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flContainer;

    public final View vTitlebarPlaceholder;

    private FragmentWebBinding(LinearLayout rootView, FrameLayout flContainer,
            View vTitlebarPlaceholder) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.vTitlebarPlaceholder = vTitlebarPlaceholder;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in a fixed order, container first, so when both ids are absent only
     * fl_container appears in the exception. The root is cast to LinearLayout, so binding a view
     * whose root is another type throws ClassCastException.
     */
    public static FragmentWebBinding bind(View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.v_titlebar_placeholder;
            View vTitlebarPlaceholder = rootView.findViewById(id);
            if (vTitlebarPlaceholder == null) {
                break missingId;
            }

            return new FragmentWebBinding((LinearLayout) rootView, flContainer,
                    vTitlebarPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
