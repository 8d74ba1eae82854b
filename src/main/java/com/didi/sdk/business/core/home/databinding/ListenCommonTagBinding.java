/*
 * Holds typed references to the two recommendation text views of the listen common tag layout,
 * which has a LinearLayout root. The inflate overloads create the layout and pass its root to
 * bind, which checks both text views and then builds the holder.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ListenCommonTagBinding implements ViewBinding {
    public final KfTextView hotMapRecommendHighlightText;
    public final KfTextView hotMapRecommendText;
    /**
     * The same LinearLayout object as rootView, published as a public field.
     */
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;

    private ListenCommonTagBinding(LinearLayout rootView, KfTextView hotMapRecommendHighlightText, KfTextView hotMapRecommendText, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.hotMapRecommendHighlightText = hotMapRecommendHighlightText;
        this.hotMapRecommendText = hotMapRecommendText;
        this.rootLayout = rootLayout;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ListenCommonTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListenCommonTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.hh_home_layout_listen_common_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListenCommonTagBinding bind(View rootView) {
        // id tracks the lookup in progress. A missing highlight text is reported as
        // hot_map_recommend_highlight_text, and a missing plain text as hot_map_recommend_text.
        int id = R.id.hot_map_recommend_highlight_text;
        KfTextView hotMapRecommendHighlightText = rootView.findViewById(id);
        if (hotMapRecommendHighlightText != null) {
            id = R.id.hot_map_recommend_text;
            KfTextView hotMapRecommendText = rootView.findViewById(id);
            if (hotMapRecommendText != null) {
                // The root itself fills rootLayout and is not searched for, so only the two text
                // views can cause the missing-view exception. A root that is not a LinearLayout
                // fails here with ClassCastException.
                LinearLayout linearLayout = (LinearLayout) rootView;
                return new ListenCommonTagBinding((LinearLayout) rootView, hotMapRecommendHighlightText, hotMapRecommendText, linearLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
