/*
 * Binds the travel confirm item layout, a FrameLayout root holding one TextView. bind reuses the
 * root as rootLayout, then looks up the text view. It returns the binding, or throws a
 * NullPointerException with the missing id's resource name.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class TravelConfirmItemBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Same object as rootView; the two fields never differ.
     */
    public final FrameLayout rootLayout;

    /**
     * The item's label and the only child lookup bind performs.
     */
    public final TextView tvText;

    private TravelConfirmItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
                                     @NonNull TextView tvText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_travel_confirm_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelConfirmItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type throws
            // ClassCastException even when tv_text is present.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // Passes the root twice, once as the private root and once as the public rootLayout.
            return new TravelConfirmItemBinding((FrameLayout) rootView, rootLayout, tvText);
        }
        // id can only be tv_text here, the only lookup that can break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
