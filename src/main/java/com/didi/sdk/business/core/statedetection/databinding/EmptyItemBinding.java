/*
 * Wraps the empty item layout, whose root is a ConstraintLayout with no children looked up, so
 * binding only checks and casts the root; rootLayout and getRootView both return that one object.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;

public final class EmptyItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    private EmptyItemBinding(ConstraintLayout rootView, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static EmptyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to the parent only when asked; a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.hh_state_detection_item_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyItemBinding bind(View rootView) {
        // Unlike the other bindings, a null root is rejected here with a message naming the
        // argument, before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException at this cast.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        return new EmptyItemBinding((ConstraintLayout) rootView, constraintLayout);
    }
}
