/*
 * Holds typed references into the xmap_fence_marker_selected_view layout. inflate builds the view
 * tree and hands it to bind, which looks up the required text view and throws if it is absent, so
 * callers get a holder whose root and xMapFenceContent are both set.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;

public final class XMapFenceMarkerSelectedViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView xMapFenceContent;

    private XMapFenceMarkerSelectedViewBinding(@NonNull RelativeLayout rootView,
                                               @NonNull TextView xMapFenceContent) {
        this.rootView = rootView;
        this.xMapFenceContent = xMapFenceContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XMapFenceMarkerSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XMapFenceMarkerSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters matching it; attaching
        // happens separately below, so the returned view is always the layout's own root.
        View root = inflater.inflate(R.layout.xmap_fence_marker_selected_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XMapFenceMarkerSelectedViewBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last identifier looked up, so breaking out of this block lets the code
        // below name exactly the view that was missing.
        missingId:
        {
            id = R.id.xMapFenceContent;
            TextView xMapFenceContent = rootView.findViewById(id);
            if (xMapFenceContent == null) {
                break missingId;
            }

            // The root is cast without a check, so bind expects a view from this layout, whose
            // root is a RelativeLayout.
            return new XMapFenceMarkerSelectedViewBinding((RelativeLayout) rootView, xMapFenceContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
