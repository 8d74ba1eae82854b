/*
 * Binds the fusion activity layout to typed fields: the RelativeLayout root, the KfTextView
 * returnFull and the FrameLayout webView. Both inflate overloads inflate the layout and hand it to
 * bind. bind checks the two children in order and throws if either is absent, so a returned
 * binding has no null field.
 */
package com.didi.sdk.foundation.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.hybrid.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the driver_sdk_activity_fusion layout.
 */
public final class FusionActivityBinding implements ViewBinding {

    private final @NonNull
    RelativeLayout rootView;

    public final @NonNull
    KfTextView returnFull;

    public final @NonNull
    FrameLayout webView;

    /**
     * Returns the typed root from getRootView as a plain View, as ViewBinding requires.
     */
    @Override
    public @NonNull
    View getRoot() {
        return getRootView();
    }

    private FusionActivityBinding(@NonNull RelativeLayout rootView,
                                  @NonNull KfTextView returnFull, @NonNull FrameLayout webView) {
        this.rootView = rootView;
        this.returnFull = returnFull;
        this.webView = webView;
    }

    public @NonNull
    RelativeLayout getRootView() {
        return rootView;
    }

    public static @NonNull
    FusionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FusionActivityBinding inflate(@NonNull LayoutInflater inflater,
                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent lets it compute layout params, and attachToRoot false
        // defers any attaching to the addView call below.
        View root = inflater.inflate(R.layout.driver_sdk_activity_fusion, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FusionActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id left at that lookup, so if returnFull is found
        // but the FrameLayout is not, the error names driver_sdk_activity_fusion_web_view.
        missingId:
        {
            id = R.id.driver_sdk_activity_fusion_return_full;
            KfTextView returnFull = rootView.findViewById(id);
            if (returnFull == null) {
                break missingId;
            }
            id = R.id.driver_sdk_activity_fusion_web_view;
            FrameLayout webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // The cast assumes the bound root is a RelativeLayout; any other view type raises
            // ClassCastException.
            return new FusionActivityBinding((RelativeLayout) rootView,
                    returnFull, webView);
        }
        // getResourceName converts the int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
