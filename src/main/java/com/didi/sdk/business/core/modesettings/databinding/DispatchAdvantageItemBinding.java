/*
 * Wraps the dispatch-advantage item layout: a RelativeLayout root holding a description
 * KfTextView, a title KfTextView and a NetImageView. inflate builds the tree and hands it to bind,
 * which resolves the three children by ID and returns a holder of final fields, or throws naming
 * the first ID it could not find.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class DispatchAdvantageItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final KfTextView descText;
    public final NetImageView imageView;
    public final KfTextView titleText;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Arguments come in lookup order (description, title, image); the two KfTextView arguments
     * share a type, so swapping them would silently cross title and description.
     */
    private DispatchAdvantageItemBinding(RelativeLayout relativeLayout, KfTextView kfTextView,
        KfTextView kfTextView2,
        NetImageView netImageView) {
        this.rootView = relativeLayout;
        this.descText = kfTextView;
        this.titleText = kfTextView2;
        this.imageView = netImageView;
    }

    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static DispatchAdvantageItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DispatchAdvantageItemBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attaching off lets the inflater build the root's layout params
        // from the parent without adding it; z alone decides whether addView runs.
        View inflate = layoutInflater
            .inflate(R.layout.hh_modesettings_layout_dispatch_advantage_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DispatchAdvantageItemBinding bind(View view) {
        // Lookups run desc, title, image, and each success moves i to the next ID; e.g. a missing
        // ktv_title, with ktv_desc present, yields a message with the resource name of ktv_title.
        int i = R.id.ktv_desc;
        KfTextView kfTextView =
            view.findViewById(i);
        if (kfTextView != null) {
            i = R.id.ktv_title;
            KfTextView kfTextView2 =
                view.findViewById(i);
            if (kfTextView2 != null) {
                i = R.id.niv_image;
                NetImageView netImageView =
                    view.findViewById(i);
                if (netImageView != null) {
                    // Throws ClassCastException if the root is not a RelativeLayout.
                    return new DispatchAdvantageItemBinding((RelativeLayout) view, kfTextView,
                        kfTextView2, netImageView);
                }
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
