/*
 * Wraps the unavailable-state screen. inflate builds the layout and may attach it, then bind
 * resolves an error sub-layout, a tip TextView and two plain Views under a FrameLayout root. The
 * error sub-layout is passed to LayoutErrorBinding.bind as soon as it is found. The other lookups
 * follow in a fixed order, and the first missing ID is named in a thrown NullPointerException.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.sfc.R;

public final class UnavailableBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    public final View background;

    /**
     * Nested binding over the view found at layout_error.
     */
    public final LayoutErrorBinding errorLayout;

    public final View gradientHeader;

    public final TextView tipText;

    /**
     * Arguments follow the lookup order in bind, which differs from the field declaration order.
     */
    private UnavailableBinding(FrameLayout rootView, LayoutErrorBinding errorLayout,
        TextView tipText, View background, View gradientHeader) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.tipText = tipText;
        this.background = background;
        this.gradientHeader = gradientHeader;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static UnavailableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UnavailableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_fragment_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UnavailableBinding bind(View rootView) {
        // Each lookup stores its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.layout_error;
            View errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }
            // Any exception from the nested bind escapes here, before tv_tip, v_background and
            // v_gradient_header are checked.
            LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

            id = R.id.tv_tip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.v_background;
            View background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.v_gradient_header;
            View gradientHeader = rootView.findViewById(id);
            if (gradientHeader == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed, but the FrameLayout cast can still throw
            // ClassCastException if the root is another type.
            return new UnavailableBinding((FrameLayout) rootView, binding_errorLayout, tipText,
                background, gradientHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
