/*
 * Binds the recommend card tag layout, which holds two image views and two text views under a
 * LinearLayout root. inflate builds the tree and passes it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind searches for the four children in a fixed order and constructs the
 * binding only when all are found, so every public field is non-null afterwards.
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

/**
 * 推荐卡片-标签
 */
public final class RecommendCardFeatureTagBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * 引导图标
     */
    public final NetImageView guideIcon;

    /**
     * Second image view, looked up after guideIcon; like the others it must exist in the layout or
     * bind throws.
     */
    public final NetImageView rfIcon;

    /**
     * 需要高亮显示的
     */
    public final KfTextView rfHighlightText;

    /**
     * 标签文字
     */
    public final KfTextView rfText;

    private RecommendCardFeatureTagBinding(LinearLayout rootView, NetImageView guideIcon,
            NetImageView rfIcon, KfTextView rfHighlightText, KfTextView rfText) {
        this.rootView = rootView;
        this.guideIcon = guideIcon;
        this.rfIcon = rfIcon;
        this.rfHighlightText = rfHighlightText;
        this.rfText = rfText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecommendCardFeatureTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecommendCardFeatureTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false goes to the inflater so the view is not added twice; the optional
        // addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_hotmapv2_recommend_card_item_feature_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecommendCardFeatureTagBinding bind(View rootView) {
        int id;
        // Order is guide icon, icon, highlight text, text; a layout lacking both
        // tv_rf_highlight_text and tv_rf_text reports only tv_rf_highlight_text, since id is left
        // at the first failed lookup.
        missingId: {
            id = R.id.iv_rf_guide_icon;
            NetImageView guideIcon = rootView.findViewById(id);
            if (guideIcon == null) {
                break missingId;
            }

            id = R.id.iv_rf_icon;
            NetImageView rfIcon = rootView.findViewById(id);
            if (rfIcon == null) {
                break missingId;
            }

            id = R.id.tv_rf_highlight_text;
            KfTextView rfHighlightText = rootView.findViewById(id);
            if (rfHighlightText == null) {
                break missingId;
            }

            id = R.id.tv_rf_text;
            KfTextView rfText = rootView.findViewById(id);
            if (rfText == null) {
                break missingId;
            }

            return new RecommendCardFeatureTagBinding((LinearLayout) rootView, guideIcon, rfIcon, rfHighlightText,
                    rfText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
