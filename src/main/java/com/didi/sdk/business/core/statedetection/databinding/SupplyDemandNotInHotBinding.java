/*
 * Binds the supply and demand card layout, a ConstraintLayout with eighteen required children, to
 * public final fields in one step. inflate builds the tree and attaches it to the parent only on
 * request, bind resolves each child by id, and the private constructor stores them unchanged, so
 * the lookup order in bind must match the constructor's parameter order. Callers reach the views
 * through the fields and the root through getRoot or getRootView, which return the same object.
 * Any id the layout lacks ends binding with a NullPointerException naming that resource.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class SupplyDemandNotInHotBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout headContainer;

    /**
     * Typed as NetImageView here, while the order card binding types the same iv_head_icon id as
     * AutoFitNetImageView, because each layout decides the view class.
     */
    public final NetImageView ivHeadIcon;

    public final AutoFitNetImageView ivHeadMore;

    public final NetImageView ivRfGuideIcon;

    public final NetImageView ivRfIcon;

    public final LinearLayout llLabels;

    public final LinearLayout llRecommendFeature;

    public final LinearLayout llRightContainer;

    public final KfTextView locationDetail;

    public final KfTextView locationTip;

    public final KfTextView locationTv;

    public final LinearLayout navCardContainer;

    public final LinearLayout navCardContent;

    public final KfTextView tvDistanceDesc;

    public final KfTextView tvNaviBtn;

    public final KfTextView tvRfHighlightText;

    public final KfTextView tvRfText;

    public final KfTextView txHeadMore;

    /**
     * Parameters are positional and many share a type, such as the three location text views, so
     * swapping two arguments still compiles and quietly stores views in the wrong fields.
     */
    private SupplyDemandNotInHotBinding(ConstraintLayout rootView, ConstraintLayout headContainer,
            NetImageView ivHeadIcon, AutoFitNetImageView ivHeadMore,
            NetImageView ivRfGuideIcon, NetImageView ivRfIcon, LinearLayout llLabels,
            LinearLayout llRecommendFeature, LinearLayout llRightContainer,
            KfTextView locationDetail, KfTextView locationTip, KfTextView locationTv,
            LinearLayout navCardContainer, LinearLayout navCardContent, KfTextView tvDistanceDesc,
            KfTextView tvNaviBtn, KfTextView tvRfHighlightText, KfTextView tvRfText,
            KfTextView txHeadMore) {
        this.rootView = rootView;
        this.headContainer = headContainer;
        this.ivHeadIcon = ivHeadIcon;
        this.ivHeadMore = ivHeadMore;
        this.ivRfGuideIcon = ivRfGuideIcon;
        this.ivRfIcon = ivRfIcon;
        this.llLabels = llLabels;
        this.llRecommendFeature = llRecommendFeature;
        this.llRightContainer = llRightContainer;
        this.locationDetail = locationDetail;
        this.locationTip = locationTip;
        this.locationTv = locationTv;
        this.navCardContainer = navCardContainer;
        this.navCardContent = navCardContent;
        this.tvDistanceDesc = tvDistanceDesc;
        this.tvNaviBtn = tvNaviBtn;
        this.tvRfHighlightText = tvRfHighlightText;
        this.tvRfText = tvRfText;
        this.txHeadMore = txHeadMore;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * Returns the concrete ConstraintLayout so callers need no cast, while getRoot meets the
     * ViewBinding contract with a plain View.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static SupplyDemandNotInHotBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the returned root stands alone.
        return inflate(inflater, null, false);
    }

    public static SupplyDemandNotInHotBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the view is added below by addView,
        // which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.hh_state_detection_item_supply_demand_not_in_hot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupplyDemandNotInHotBinding bind(View rootView) {
        int id;
        // A missing view leaves the block with its id for the error below.
        missingId: {
            // Ids are checked in name order from head_container to tx_head_more, and this order
            // only decides which id is named when several are missing.
            id = R.id.head_container;
            ConstraintLayout headContainer = rootView.findViewById(id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.iv_head_icon;
            // The assignment casts to the field's type, so a view with this id but a different
            // class throws ClassCastException instead of reaching the null check.
            NetImageView ivHeadIcon = rootView.findViewById(id);
            if (ivHeadIcon == null) {
                break missingId;
            }

            id = R.id.iv_head_more;
            AutoFitNetImageView ivHeadMore = rootView.findViewById(id);
            if (ivHeadMore == null) {
                break missingId;
            }

            id = R.id.iv_rf_guide_icon;
            NetImageView ivRfGuideIcon = rootView.findViewById(id);
            if (ivRfGuideIcon == null) {
                break missingId;
            }

            id = R.id.iv_rf_icon;
            NetImageView ivRfIcon = rootView.findViewById(id);
            if (ivRfIcon == null) {
                break missingId;
            }

            id = R.id.ll_labels;
            LinearLayout llLabels = rootView.findViewById(id);
            if (llLabels == null) {
                break missingId;
            }

            id = R.id.ll_recommend_feature;
            LinearLayout llRecommendFeature = rootView.findViewById(id);
            if (llRecommendFeature == null) {
                break missingId;
            }

            id = R.id.ll_right_container;
            LinearLayout llRightContainer = rootView.findViewById(id);
            if (llRightContainer == null) {
                break missingId;
            }

            id = R.id.location_detail;
            KfTextView locationDetail = rootView.findViewById(id);
            if (locationDetail == null) {
                break missingId;
            }

            id = R.id.location_tip;
            KfTextView locationTip = rootView.findViewById(id);
            if (locationTip == null) {
                break missingId;
            }

            id = R.id.location_tv;
            KfTextView locationTv = rootView.findViewById(id);
            if (locationTv == null) {
                break missingId;
            }

            id = R.id.nav_card_container;
            LinearLayout navCardContainer = rootView.findViewById(id);
            if (navCardContainer == null) {
                break missingId;
            }

            id = R.id.nav_card_content;
            LinearLayout navCardContent = rootView.findViewById(id);
            if (navCardContent == null) {
                break missingId;
            }

            id = R.id.tv_distance_desc;
            KfTextView tvDistanceDesc = rootView.findViewById(id);
            if (tvDistanceDesc == null) {
                break missingId;
            }

            id = R.id.tv_navi_btn;
            KfTextView tvNaviBtn = rootView.findViewById(id);
            if (tvNaviBtn == null) {
                break missingId;
            }

            id = R.id.tv_rf_highlight_text;
            KfTextView tvRfHighlightText = rootView.findViewById(id);
            if (tvRfHighlightText == null) {
                break missingId;
            }

            id = R.id.tv_rf_text;
            KfTextView tvRfText = rootView.findViewById(id);
            if (tvRfText == null) {
                break missingId;
            }

            id = R.id.tx_head_more;
            KfTextView txHeadMore = rootView.findViewById(id);
            if (txHeadMore == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root, and each argument here must sit at
            // the same position as its parameter in the constructor.
            return new SupplyDemandNotInHotBinding((ConstraintLayout) rootView, headContainer,
                    ivHeadIcon, ivHeadMore, ivRfGuideIcon, ivRfIcon, llLabels, llRecommendFeature,
                    llRightContainer, locationDetail, locationTip, locationTv, navCardContainer,
                    navCardContent, tvDistanceDesc, tvNaviBtn, tvRfHighlightText, tvRfText,
                    txHeadMore);
        }
        // Reached only through a break; for example, a layout without tv_navi_btn gives a message
        // ending in ":id/tv_navi_btn" after getResourceName adds the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
