/*
 * Wraps the fusion fragment layout and exposes its RelativeLayout root, a TitleBar and an
 * AppCompatImageView as typed fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind. Both paths end in bind, which looks up each
 * required child by id and builds the binding only when every child is present, so a returned
 * binding never holds a null field.
 */
package com.didi.sdk.foundation.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.titlebar.TitleBar;
import com.didi.sdk.foundation.hybrid.R;

/**
 * View binding for the driver_sdk_fragment_fusion layout.
 */
public final class FragmentFusionBinding implements ViewBinding {

    private final @NonNull RelativeLayout rootView;

    public final @NonNull TitleBar titleBar;

    public final @NonNull AppCompatImageView errorImage;

    /**
     * Meets the ViewBinding contract by returning the same RelativeLayout that getRootView gives,
     * widened to View.
     */
    @Override
    public @NonNull View getRoot() {
        return getRootView();
    }

    private FragmentFusionBinding(@NonNull RelativeLayout rootView, @NonNull TitleBar titleBar,
                                  @NonNull AppCompatImageView errorImage) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.errorImage = errorImage;
    }

    public @NonNull RelativeLayout getRootView() {
        return rootView;
    }

    public static @NonNull FragmentFusionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentFusionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it, while the actual attach is left to the explicit addView below.
        View root = inflater.inflate(R.layout.driver_sdk_fragment_fusion, parent, false);
        // Attaching needs a non-null parent; the one-argument inflate passes null with false, so
        // it never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull FragmentFusionBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and falls to the error path, with id
        // still holding the lookup that failed; a found title bar but no iv_error leaves id at
        // R.id.iv_error, so the message names that resource.
        missingId:
        {
            id = R.id.fusion_webview_title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.iv_error;
            AppCompatImageView errorImage = rootView.findViewById(id);
            if (errorImage == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new FragmentFusionBinding((RelativeLayout) rootView,
                    titleBar, errorImage);
        }
        // Turns the numeric id into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
