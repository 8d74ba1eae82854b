/*
 * Binds the feature tag item, a LinearLayout holding an icon and two text views, by inflating the
 * layout and then resolving each child by id in bind. Every public field is non-null once a
 * binding exists, because bind throws on the first id it cannot find instead of building the
 * object.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class FeatureTagItemBinding implements ViewBinding {
    /**
     * Holds the inflated root; it is named rootLayout here, but it is the same view that getRoot
     * and getRootView return.
     */
    private final LinearLayout rootLayout;

    public final NetImageView ivIcon;

    public final KfTextView tvFeatureHighlightText;

    public final KfTextView tvFeatureText;

    private FeatureTagItemBinding(LinearLayout rootLayout, NetImageView ivIcon,
            KfTextView tvFeatureHighlightText, KfTextView tvFeatureText) {
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.tvFeatureHighlightText = tvFeatureHighlightText;
        this.tvFeatureText = tvFeatureText;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public LinearLayout getRootView() {
        return rootLayout;
    }

    public static FeatureTagItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureTagItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and joins the parent only through addView when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_state_detection_hotmapv2_main_card_item_feature_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureTagItemBinding bind(View rootView) {
        int id;
        // A missing view leaves the block with its id for the error below.
        missingId: {
            id = R.id.iv_icon;
            // findViewById searches the root and its descendants; a view with this id but another
            // class fails the implicit cast with ClassCastException rather than the null check.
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

            return new FeatureTagItemBinding((LinearLayout) rootView, ivIcon,
                    tvFeatureHighlightText, tvFeatureText);
        }
        // Only the first missing id is reported: if both tv_feature_highlight_text and
        // tv_feature_text are absent, the message names the highlight one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
