/*
 * Binds the hot-map listen-card layout, a RelativeLayout root holding a tag flow layout, a
 * recommended-location icon and several text views, to final fields. inflate produces the view and
 * optionally adds it to a parent, then bind resolves each of the eight required children by ID in
 * a fixed order. When any lookup returns null, bind stops and throws a NullPointerException naming
 * that ID, so a binding that gets built has every child present. The private constructor only
 * stores the references.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * Built only by bind, after all eight child lookups succeed.
 */
public final class ListenCardHotMapBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final KfTextView btnPopup;

    /**
     * The field name differs from its layout ID, flowlayout, which is the ID bind uses for the
     * lookup.
     */
    public final TagFlowLayout flowLayout;

    public final KfTextView hotMapBtn;

    public final KfTextView hotMapExtText;

    public final NetImageView hotMapRecommendLocationIcon;

    public final KfTextView hotMapRecommendLocationText;

    public final KfTextView hotMapRecommendLocationTitle;

    public final KfTextView hotMapTitle;

    /**
     * Returns the same root as getRootView, typed as View for the ViewBinding interface.
     */
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the view comes back detached.
     */
    public static ListenCardHotMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. When attachToParent is true the view is added here
     * with addView, which needs a non-null parent.
     */
    public static ListenCardHotMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hh_home_layout_listen_card_hot_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * The ID is stored in id before each lookup, which lets the code after the nested checks
     * report the exact missing child. For example, with hot_map_btn absent, btn_popup and
     * flowlayout are found, the third check fails, and the message names hot_map_btn.
     */
    public static ListenCardHotMapBinding bind(View view) {
        String resourceName;
        int id = R.id.btn_popup;
        KfTextView btnPopup = view.findViewById(id);
        if (btnPopup != null) {
            id = R.id.flowlayout;
            TagFlowLayout flowLayout = view.findViewById(id);
            if (flowLayout != null) {
                id = R.id.hot_map_btn;
                KfTextView hotMapBtn = view.findViewById(id);
                if (hotMapBtn != null) {
                    id = R.id.hot_map_ext_text;
                    KfTextView hotMapExtText = view.findViewById(id);
                    if (hotMapExtText != null) {
                        id = R.id.hot_map_recommend_location_icon;
                        NetImageView hotMapRecommendLocationIcon = view.findViewById(id);
                        if (hotMapRecommendLocationIcon != null) {
                            id = R.id.hot_map_recommend_location_text;
                            KfTextView hotMapRecommendLocationText = view.findViewById(id);
                            if (hotMapRecommendLocationText != null) {
                                id = R.id.hot_map_recommend_location_title;
                                KfTextView hotMapRecommendLocationTitle = view.findViewById(id);
                                if (hotMapRecommendLocationTitle != null) {
                                    id = R.id.hot_map_title;
                                    KfTextView hotMapTitle = view.findViewById(id);
                                    if (hotMapTitle != null) {
                                        // The root must be a RelativeLayout; any other root type
                                        // throws ClassCastException here rather than a
                                        // missing-view error.
                                        return new ListenCardHotMapBinding((RelativeLayout) view, btnPopup, flowLayout, hotMapBtn, hotMapExtText, hotMapRecommendLocationIcon, hotMapRecommendLocationText, hotMapRecommendLocationTitle, hotMapTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs only after a failed lookup and converts the stored ID to its package:type/entry
        // resource name.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private ListenCardHotMapBinding(RelativeLayout rootView, KfTextView btnPopup, TagFlowLayout flowLayout, KfTextView hotMapBtn, KfTextView hotMapExtText, NetImageView hotMapRecommendLocationIcon, KfTextView hotMapRecommendLocationText, KfTextView hotMapRecommendLocationTitle, KfTextView hotMapTitle) {
        this.rootView = rootView;
        this.btnPopup = btnPopup;
        this.flowLayout = flowLayout;
        this.hotMapBtn = hotMapBtn;
        this.hotMapExtText = hotMapExtText;
        this.hotMapRecommendLocationIcon = hotMapRecommendLocationIcon;
        this.hotMapRecommendLocationText = hotMapRecommendLocationText;
        this.hotMapRecommendLocationTitle = hotMapRecommendLocationTitle;
        this.hotMapTitle = hotMapTitle;
    }
}
