/*
 * Binds the driver_sdk_titlebar_webactivity_right_im layout, made of a FrameLayout root that
 * contains a KfTextView named viewNumIm. The frameLayout field and the root are the same object,
 * so either name reaches the same view. Both inflate overloads end in bind, which checks the one
 * required child and throws if it is absent.
 */
package com.didi.sdk.foundation.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.hybrid.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the driver_sdk_titlebar_webactivity_right_im layout.
 */
public final class TitlebarWebactivityRightImBinding implements ViewBinding {

    private final @NonNull
    FrameLayout rootView;

    public final @NonNull
    FrameLayout frameLayout;

    public final @NonNull
    KfTextView viewNumIm;

    /**
     * Returns the FrameLayout root as a View for the ViewBinding contract.
     */
    @Override
    public @NonNull
    View getRoot() {
        return getRootView();
    }

    private TitlebarWebactivityRightImBinding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout frameLayout, @NonNull KfTextView viewNumIm) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.viewNumIm = viewNumIm;
    }

    public @NonNull
    FrameLayout getRootView() {
        return rootView;
    }

    public static @NonNull
    TitlebarWebactivityRightImBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    TitlebarWebactivityRightImBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; attaching happens only
        // through addView below.
        View root = inflater.inflate(R.layout.driver_sdk_titlebar_webactivity_right_im, parent, false);
        // This branch calls addView on the parent, so attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    TitlebarWebactivityRightImBinding bind(@NonNull View rootView) {
        int id;
        // The block breaks only when view_num_im is missing. The cast to FrameLayout runs before
        // that lookup, so a root of the wrong type throws ClassCastException instead of the
        // missing-view error.
        missingId:
        {
            // The root view itself is the frame layout.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = R.id.view_num_im;
            KfTextView viewNumIm = rootView.findViewById(id);
            if (viewNumIm == null) {
                break missingId;
            }
            // The same view is passed twice, once as the root and once as the frameLayout field.
            return new TitlebarWebactivityRightImBinding(frameLayout,
                    frameLayout, viewNumIm);
        }
        // Converts the missing id into its resource name so the exception identifies view_num_im.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
