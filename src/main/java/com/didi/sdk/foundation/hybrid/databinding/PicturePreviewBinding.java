/*
 * Binds the picture preview layout, whose LinearLayout root must contain a single ViewPager.
 * Inflation and direct binding both go through bind, which throws NullPointerException naming
 * view_pager if that child cannot be found.
 */
package com.didi.sdk.foundation.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.foundation.hybrid.R;

/**
 * View binding for the driver_sdk_activity_picture_preview layout.
 */
public final class PicturePreviewBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    public final @NonNull
    ViewPager viewPager;

    /**
     * ViewBinding entry point; it returns the same LinearLayout that getRootView exposes.
     */
    @Override
    public @NonNull
    View getRoot() {
        return getRootView();
    }

    private PicturePreviewBinding(@NonNull LinearLayout rootView,
                                  @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    public @NonNull
    LinearLayout getRootView() {
        return rootView;
    }

    public static @NonNull
    PicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    PicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false, leaving attachment to
        // the addView call that follows.
        View root = inflater.inflate(R.layout.driver_sdk_activity_picture_preview, parent, false);
        // This branch calls addView on the parent, so attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    PicturePreviewBinding bind(@NonNull View rootView) {
        int id;
        // With only one required child, the block breaks only when view_pager is absent, leaving
        // id at that value for the error message.
        missingId:
        {
            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // Throws ClassCastException if the given root is not a LinearLayout.
            return new PicturePreviewBinding((LinearLayout) rootView,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
