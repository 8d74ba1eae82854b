/*
 * Binds the right-side title bar layout, which has no required child views, so the binding carries
 * only its LinearLayout root.
 */
package com.didi.sdk.foundation.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.hybrid.R;

/**
 * View binding for the driver_sdk_titlebar_webactivity_right layout.
 */
public final class TitlebarWebactivityRightBinding implements ViewBinding {

    private final @NonNull LinearLayout rootView;

    /**
     * Hands back the typed root widened to View.
     */
    @Override
    public @NonNull View getRoot() {
        return getRootView();
    }

    private TitlebarWebactivityRightBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    public @NonNull LinearLayout getRootView() {
        return rootView;
    }

    public static @NonNull TitlebarWebactivityRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull TitlebarWebactivityRightBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params without
        // attaching.
        View root = inflater.inflate(R.layout.driver_sdk_titlebar_webactivity_right, parent, false);
        // Attaching calls addView on the parent, so it needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull TitlebarWebactivityRightBinding bind(@NonNull View rootView) {
        // With no children to look up, the root is the only thing validated here; a null root
        // throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout raises ClassCastException here.
        return new TitlebarWebactivityRightBinding((LinearLayout) rootView);
    }
}
