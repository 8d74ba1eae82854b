/*
 * Wraps a LinearLayout root holding an icon, a highlight text, a plain text and a spacer view in
 * typed fields. inflate loads the layout and hands its root to bind, which checks the four
 * children in order and builds the binding only when each is found.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

import androidx.viewbinding.ViewBinding;

public final class HotMapRecommendIconBinding implements ViewBinding {
    /**
     * content is not looked up by ID; bind passes the root LinearLayout here, so content and
     * rootView() are the same view.
     */
    public final LinearLayout content;
    public final NetImageView icon;
    public final KfTextView highlightText;
    public final Space paddingView;
    private final LinearLayout rootView;
    public final KfTextView text;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView();
    }

    /**
     * Parameters follow a different order from the field declarations; callers must pass icon,
     * highlightText, text, content, then paddingView.
     */
    private HotMapRecommendIconBinding(LinearLayout rootView, NetImageView icon, KfTextView highlightText, KfTextView text, LinearLayout content, Space paddingView) {
        this.rootView = rootView;
        this.icon = icon;
        this.highlightText = highlightText;
        this.text = text;
        this.content = content;
        this.paddingView = paddingView;
    }

    public LinearLayout rootView() {
        return this.rootView;
    }

    public static HotMapRecommendIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, then adds to parent when asked, so bind always receives the tag's own
     * root; parent must be non-null when attachToParent is true.
     */
    public static HotMapRecommendIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_listen_icon_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotMapRecommendIconBinding bind(View rootView) {
        int id = R.id.hot_map_recommend_icon;
        NetImageView fenceIconImg = rootView.findViewById(R.id.hot_map_recommend_icon);
        if (fenceIconImg != null) {
            id = R.id.hot_map_recommend_icon_highlight_text;
            KfTextView hotMapRecommendHighlightTextView = rootView.findViewById(R.id.hot_map_recommend_icon_highlight_text);
            if (hotMapRecommendHighlightTextView != null) {
                id = R.id.hot_map_recommend_icon_text;
                KfTextView hotMapRecommendTextView = rootView.findViewById(R.id.hot_map_recommend_icon_text);
                if (hotMapRecommendTextView != null) {
                    // The cast runs before the spacer lookup, so a root that is not a LinearLayout
                    // fails with ClassCastException even if s_padding_view is missing.
                    LinearLayout root = (LinearLayout) rootView;
                    id = R.id.s_padding_view;
                    Space space = rootView.findViewById(R.id.s_padding_view);
                    if (space != null) {
                        return new HotMapRecommendIconBinding(root, fenceIconImg, hotMapRecommendHighlightTextView, hotMapRecommendTextView, root, space);
                    }
                }
            }
        }
        // Reached when any lookup returns null; id names the first missing view, e.g.
        // hot_map_recommend_icon_text when only that view is absent.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
