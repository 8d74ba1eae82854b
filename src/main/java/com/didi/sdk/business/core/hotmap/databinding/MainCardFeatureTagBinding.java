/*
 * Binds the main card feature-tag layout: one image view and two text views under a LinearLayout
 * root. The inflate overloads create the view tree and delegate to bind, which looks up the three
 * children in a fixed order and returns a binding only when all are present.
 */
package com.didi.sdk.business.core.hotmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

import androidx.viewbinding.ViewBinding;

public final class MainCardFeatureTagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NetImageView ivIcon;

    public final KfTextView tvFeatureHighlightText;

    public final KfTextView tvFeatureText;

    private MainCardFeatureTagBinding(LinearLayout rootView, NetImageView ivIcon,
            KfTextView tvFeatureHighlightText, KfTextView tvFeatureText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvFeatureHighlightText = tvFeatureHighlightText;
        this.tvFeatureText = tvFeatureText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainCardFeatureTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainCardFeatureTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent for layout params but without attaching; attachToParent true
        // then adds the view once via addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_hotmapv2_main_card_item_feature_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainCardFeatureTagBinding bind(View rootView) {
        int id;
        // Lookups run icon, highlight text, then text; if several are missing, id still holds the
        // first that failed, so only that one is reported.
        missingId: {
            id = R.id.iv_icon;
            NetImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_feature_highlight_text;
            KfTextView tvFeatureHighlightText = rootView.findViewById(id);
            if (tvFeatureHighlightText == null) {
                break missingId;
            }

            id = R.id.tv_feature_text;
            KfTextView tvFeatureText = rootView.findViewById(id);
            if (tvFeatureText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout,
            // and only after all three child lookups have passed.
            return new MainCardFeatureTagBinding((LinearLayout) rootView, ivIcon, tvFeatureHighlightText,
                    tvFeatureText);
        }
        // Turns the numeric ID into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
