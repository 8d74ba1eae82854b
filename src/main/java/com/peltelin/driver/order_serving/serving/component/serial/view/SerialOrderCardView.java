/*
 * Shows one serial order as a card built from a BroadOrder. The constructors inflate the card
 * layout into this view and cache its children. setOrder then tints the serial tag and fills each
 * area in turn. Most setters show or hide their view based on the order's data, so binding a new
 * order replaces what the last one showed. The price area's constraints and margins are rebuilt on
 * every bind.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.view.view.OrderPriceInfoAreaView;
import com.didi.sdk.business.core.broadorder.view.view.SerialOrderCardOrdinaryAreaView;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagEntity;
import com.didi.sdk.tools.widgets.tag.broadorder.BroadOrderTagFlowLayout;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

public class SerialOrderCardView extends LinearLayout {

    /**
     * Used for all four corners of the additional-info background.
     */
    private static final int CORNER_RADIUS = 44;

    private ConstraintLayout rootContainer;
    private NetImageView topBigTag;
    private OrderPriceInfoAreaView priceInfoView;
    private BroadOrderTagFlowLayout tagInfoFlowLayout;
    private BroadOrderTagFlowLayout rightInfoFlowLayout;
    private SerialOrderCardOrdinaryAreaView ordinaryAreaView;
    private NetImageView orderCategoryIcon;
    private ImageView serialTagBg;
    private KfTextView serialTagText;
    private LinearLayout additionalInfoLayout;
    private TextView additionalInfoText;
    private NetImageView additionalInfoIcon;

    public SerialOrderCardView(Context context) {
        super(context);
        initView(context);
    }

    public SerialOrderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SerialOrderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the layout to the card, so rootView is the card and
        // the lookups below search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.hh_main_view_serial_card, this);
        rootContainer = rootView.findViewById(R.id.cl_root_container);
        topBigTag = rootView.findViewById(R.id.broad_order_top_big_tag);
        priceInfoView = rootView.findViewById(R.id.broad_order_show_order_price_info);
        tagInfoFlowLayout = rootView.findViewById(R.id.view_tag_info_list_flowlayout);
        rightInfoFlowLayout = rootView.findViewById(R.id.view_right_info_flowlayout);
        ordinaryAreaView = rootView.findViewById(R.id.broad_order_show_order_ordinary_area);
        orderCategoryIcon = rootView.findViewById(R.id.broad_order_category);
        serialTagBg = rootView.findViewById(R.id.serial_tag_bg);
        serialTagText = rootView.findViewById(R.id.serial_tag);
        additionalInfoLayout = rootView.findViewById(R.id.additional_info_layout);
        additionalInfoText = rootView.findViewById(R.id.additional_info_content);
        additionalInfoIcon = rootView.findViewById(R.id.additional_info_icon);
    }

    public void setOrder(BroadOrder broadOrder) {
        // If the tint lookup or call throws, the trace is printed and the rest of the card still
        // binds.
        try {
            ColorStateList mColorStateList = serialTagBg.getContext().getResources().getColorStateList(R.color.main_color_alpha_10);
            serialTagBg.setImageTintList(mColorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        serialTagText.setTextColor(AccessKeyProvider.getInstance().getThemeColor());
        setOrderCategoryIcon(broadOrder);
        setTopBigTag(broadOrder);
        setPriceInfo(broadOrder);
        setTagInfoListFlowList(broadOrder);
        setRightInfoFlowList(broadOrder);
        ordinaryAreaView.bindData(broadOrder);
        setAdditionalInfo(broadOrder);
    }

    private void setAdditionalInfo(BroadOrder broadOrder) {
        // The whole block is hidden when there is no additional info or its content is empty; the
        // icon is only updated inside this branch.
        if (broadOrder.mAdditionalInfo != null && !StringUtils.isEmpty((CharSequence) broadOrder.mAdditionalInfo.getContent())) {
            additionalInfoLayout.setVisibility(View.VISIBLE);
            GradientDrawable bg = new GradientDrawable();
            // The same background color is passed as both gradient ends, so the fill is solid; the
            // color_FFFFFF resource is used when getColorOrDefault falls back.
            additionalInfoLayout.setBackground(ExtFunUtilKt.applyGradient(bg,
                    ExtFunUtilKt.getColorOrDefault(broadOrder.mAdditionalInfo.getBgColor(), com.didi.sdk.business.core.broadorder.R.color.color_FFFFFF),
                    ExtFunUtilKt.getColorOrDefault(broadOrder.mAdditionalInfo.getBgColor(), com.didi.sdk.business.core.broadorder.R.color.color_FFFFFF),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS));
            // The content is styled at size 13, and the highlight color falls back to the
            // color_FE2D21 resource.
            CharSequence desc = StringUtils.buildStyledText(
                    broadOrder.mAdditionalInfo.getContent(),
                    13,
                    ExtFunUtilKt.getColorOrDefault(
                            broadOrder.mAdditionalInfo.getHighlightColor(),
                            com.didi.sdk.business.core.broadorder.R.color.color_FE2D21),
                    true);
            additionalInfoText.setText(desc);
            additionalInfoText.setTextColor(ExtFunUtilKt.getColorOrDefault(broadOrder.mAdditionalInfo.getTextColor(), com.didi.sdk.business.core.broadorder.R.color.color_000000));
            // The icon is shown only for a non-empty URL and is hidden otherwise, even when the
            // text is shown.
            if (!StringUtils.isEmpty((CharSequence) broadOrder.mAdditionalInfo.getIconUrl())) {
                additionalInfoIcon.loadImage(broadOrder.mAdditionalInfo.getIconUrl());
                additionalInfoIcon.setVisibility(View.VISIBLE);
            } else {
                additionalInfoIcon.setVisibility(View.GONE);
            }
        } else {
            additionalInfoLayout.setVisibility(View.GONE);
        }
    }

    private void setPriceInfo(BroadOrder broadOrder) {
        priceInfoView.bindPriceInfo(broadOrder.mPriceType, broadOrder.mPriceInfo, true);
        ConstraintSet constraintSet = new ConstraintSet();
        // The current constraints are cloned and the price view's constraints are then cleared. It
        // is reattached left to the parent and top to the category icon's bottom. Because the
        // clear runs on every bind, repeated binds do not stack constraints.
        constraintSet.clone(rootContainer);
        constraintSet.clear(R.id.broad_order_show_order_price_info);
        constraintSet.connect(R.id.broad_order_show_order_price_info,
                ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.broad_order_show_order_price_info,
                ConstraintSet.TOP, R.id.broad_order_category, ConstraintSet.BOTTOM);
        constraintSet.applyTo(rootContainer);

        // The margins are set after applyTo, which writes its own margin values into the params,
        // so setting them earlier would be overwritten.
        final ConstraintLayout.LayoutParams priceInfoViewLayoutParams =
                (ConstraintLayout.LayoutParams) priceInfoView.getLayoutParams();
        priceInfoViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        priceInfoViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        priceInfoViewLayoutParams.leftMargin = ExtFunUtilKt.getAsDimensionPx(R.dimen._15_dp);
        // The left margin is always 15dp. Price type 1 gives a 40dp top and 60dp right margin, and
        // any other type gives 15dp top and 40dp right.
        if (broadOrder.mPriceType == 1) {
            priceInfoViewLayoutParams.topMargin = ExtFunUtilKt.getAsDimensionPx(R.dimen._40_dp);
            priceInfoViewLayoutParams.rightMargin = ExtFunUtilKt.getAsDimensionPx(R.dimen._60_dp);
        } else {
            priceInfoViewLayoutParams.topMargin = ExtFunUtilKt.getAsDimensionPx(R.dimen._15_dp);
            priceInfoViewLayoutParams.rightMargin = ExtFunUtilKt.getAsDimensionPx(R.dimen._40_dp);
        }
        // The params are reassigned so the changed margins and sizes take effect in layout.
        priceInfoView.setLayoutParams(priceInfoViewLayoutParams);
    }


    private void setOrderCategoryIcon(BroadOrder broadOrder) {
        // An empty or null icon URL hides the category icon. The price view stays attached to it
        // for its top position.
        if (!StringUtils.isEmpty((CharSequence) broadOrder.serialOrderCategoryIcon)) {
            orderCategoryIcon.setVisibility(View.VISIBLE);
            orderCategoryIcon.loadImage(broadOrder.serialOrderCategoryIcon);
        } else {
            orderCategoryIcon.setVisibility(View.GONE);
        }
    }

    private void setTopBigTag(BroadOrder order) {
        // A missing tagInfo is treated the same as an empty icon URL.
        String tagIcon = order.tagInfo != null ? order.tagInfo.tagIconUrl : null;
        Activity activity = ExtFunUtilKt.getOwnerActivity(this);
        // The image is loaded only while the owning activity is not finished; otherwise the tag is
        // hidden.
        if (!StringUtils.isEmpty((CharSequence) tagIcon) && !ActivityUtils.isActivityFinished(activity)) {
            topBigTag.setVisibility(View.VISIBLE);
            topBigTag.loadImage(tagIcon);
        } else {
            topBigTag.setVisibility(View.GONE);
        }
    }

    private void setTagInfoListFlowList(BroadOrder broadOrder) {
        // A new list is built on each call, so setTagList never gets null and never holds the
        // order's own list. An order with null or empty tags sends an empty list.
        List<TagEntity> tagInfoEntities = new ArrayList<>();
        if (!(broadOrder.tagEntities == null) && !broadOrder.tagEntities.isEmpty()) {
            tagInfoEntities.addAll(broadOrder.tagEntities);
        }
        tagInfoFlowLayout.setTagList(tagInfoEntities);
    }

    private void setRightInfoFlowList(BroadOrder broadOrder) {
        // This follows the same rule as the tag list, using the order's rightInfo.
        List<TagEntity> tagInfoEntities = new ArrayList<>();
        if (!(broadOrder.rightInfo == null) && !broadOrder.rightInfo.isEmpty()) {
            tagInfoEntities.addAll(broadOrder.rightInfo);
        }
        rightInfoFlowLayout.setTagList(tagInfoEntities);
    }


}
