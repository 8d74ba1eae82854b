/*
 * Binds a finished trip's detail to the trip-end screen and wires its bottom buttons to the
 * presenter. setPresenter must come before inflate(), which inflates the layout into the given
 * container, caches the child views in fields and then calls presenter.onTripEnd(). setIds,
 * setCustomerLink and setState store the order id, source, trip type and state value that later
 * binds pass to the route view, the evaluate component and the fee-detail link. setDetail fills
 * the pay header, fee row, route, tags, cards, tips and evaluation from one TripEndDetail, and
 * ends by choosing the bottom-button style through setOrder. stop pauses the presenter's
 * countdown, and destroy clears the container before calling presenter.onBack().
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.home.api.HomeStateApi;
import com.didi.sdk.business.api.PageNavigator;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.ClickUtils;
import com.didi.sdk.tools.utils.SymbolSpanHelper;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagEntity;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.RightCard;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.TripEndTextHelper;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateComponent;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView;
import com.peltelin.driver.ui.RideTextView;
import com.peltelin.driver.ui.tag.CustomTagFlowLayout;
import com.didi.sdk.business.api.ConfigProvider;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple view that show the total trip info.
 *
 * NOTE: order may be nullable, so be careful.
 */
public class TripEndDetailView implements TripEndView {

    /** host activity. */
    private final TripEndActivity activity;
    /**
     * Value stored by setState; setEvaluate passes it to the evaluate component's initGlobalData.
     */
    private int type;

    /** type of order. */
    private String tripType;

    /** ViewGroup that wraps our views. */
    private ViewGroup container;

    /** id of order. */
    private String orderId;
    /** order source. */
    private String orderSource;

    /**
     * Fee tips banner, filled or hidden by setFeeTips.
     */
    private LinearLayout feeTipsLayout;
    private NetImageView feeTipsIcon;
    private KfTextView feeTipsText;

    /**
     * Kept from inflate() so setCommonCards can inflate one item layout per card.
     */
    private LayoutInflater inflater;
    private LinearLayout commonCardsLayout;

    /**
     * Horizontal top-tag list and the right-hand promo card, filled by setTopTags and
     * setRightCard.
     */
    private RecyclerView tagRecycler;
    private ConstraintLayout rightCardLayout;
    private KfTextView rightCardTitle;
    private KfTextView rightCardContent;
    private NetImageView rightCardIcon;

    /**
     * Its style is chosen in setOrder; its buttons are bound by showDoneButtons or
     * showOfflineButtons.
     */
    private BottomButtonsView bottomButtons;
    private CustomTagFlowLayout tagFlowLayout;
    private EvaluateComponent evaluateComponent;

    /**
     * Coupon row, filled or hidden by setTags(FeeTag, String).
     */
    private ConstraintLayout couponLayout;
    private NetImageView couponIcon;
    private KfTextView couponText;
    private KfTextView couponDesc;

    /**
     * Used by inflate, destroy, stop, getButtonStyle and the click handlers, so it must be set
     * before any of them run.
     */
    private TripEndContract.Presenter presenter;

    /**
     * Only the host activity is stored here; getActivity returns it. No views exist until inflate
     * runs.
     */
    TripEndDetailView(TripEndActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void setPresenter(TripEndContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null order gives style 0 without touching the listeners; otherwise getButtonStyle picks
     * the style and, as a side effect, may bind the buttons and start the countdown.
     */
    public void setOrder(TripEndDetail order) {
        if (order != null) {
            bottomButtons.setStyle(getButtonStyle(order));
        } else {
            bottomButtons.setStyle(0);
        }
    }

    /**
     * return button-layout's style according to order status, carStatus and onLineStatus.
     * @param order data of trip-end order.
     * @return button-layout's style.
     */
    private int getButtonStyle(TripEndDetail order) {
        // A pay status of 1 returns style 0 before any button is bound; any other status binds
        // buttons by online state and returns 3, so status 2 while online yields 3 with the done
        // buttons.
        if (1 == presenter.getState().getPayInfo().getStatus()) {
        	return 0;
        }
        if (OnlineStateManager.getInstance().isOnline()) {
            showDoneButtons();
        } else {
            showOfflineButtons();
        }
        return 3;
      }

    /**
     * Starts the presenter countdown before binding the buttons; the right button finishes the
     * trip and the left one discards the order.
     */
    private void showDoneButtons() {

        presenter.startCountDown();
        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_done, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done button ignores rapid repeat taps via ClickUtils; the discard button
                // below has no such guard.
                if (!ClickUtils.isFastClick()) {
                    DriverTracker.trackTripEndDone("trip_end");
                    presenter.showEvaluate();
                }
            }
        });
        bottomButtons.setLeftButton(R.string.hh_main_trip_end_order_discard, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTracker.trackTripEndDiscard("trip_end");
                presenter.onDiscardOrder();
            }
        });
        // Tips are requested only on this online path, after both buttons are in place.
        presenter.showTips();
    }

    /**
     * 设置订单点击结束后的倒计时文案
     * 如果是空,说明倒计时结束了
     * @param text 需要显示的文案
     */
    public void setCountdownText(String text){
        if(StringUtils.isEmpty(text)){
            bottomButtons.hideRightButton();
        }else {
            bottomButtons.setTimeRightBtn(text);
        }
    }

    /**
     * Offline variant: the left button completes the trip, opens the evaluation and refreshes home
     * status; the right button leaves to the main page.
     */
    private void showOfflineButtons() {
        bottomButtons.setLeftButton(R.string.hh_main_trip_end_order_offline_done, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    DriverTracker.trackTripEndDone("trip_end");
                    presenter.showEvaluate();
                    HomeStateApi.getInstance().refreshStatus();
                }
            }
        });

        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_offline_go_home,
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // When the remedy flag is on and the manager reports online at tap time,
                        // the mismatch is reported and the presenter finishes the flow; the return
                        // skips the navigation below.
                        if (TripEndDetailPresenter.isOnlineStatusRemedyEnabled() && OnlineStateManager.getInstance().isOnline()) {
                            TripEndDetailPresenter.reportOnlineStatusDisagree();
                            Logger.getInstance()
                                    .info("TripEndDetailView -> onClick endOffed bottomBtn, online status disagree");
                            presenter.onEndOffAndFinish();
                            return;
                        }
                        // The trip-end activity is finished first, then the main activity class
                        // supplied by PageNavigator is started, and the click is tracked last.
                        getActivity().finish();
                        getActivity().startActivity(new android.content.Intent(getActivity(), PageNavigator.getInstance().getMainActivityClass()));
                        OrderServingTracker.trackGoHomeClick("trip_end");
                    }
                }
        );
    }

    @Override
    public View getView() {
        // Null until inflate() has run.
        return container;
    }

    @Override
    public RawActivity getActivity() {
        return activity;
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        this.container = container;

        // attachToRoot is true, so the inflated views become children of container, which is why
        // every lookup below searches container.
        inflater.inflate(R.layout.hh_main_layout_trip_end_detail, container, true);
        tagRecycler = this.container.findViewById(R.id.tag_recycler);
        rightCardLayout = this.container.findViewById(R.id.right_card_layout);
        rightCardTitle = this.container.findViewById(R.id.right_card_title);
        rightCardContent = this.container.findViewById(R.id.right_card_content);
        rightCardIcon = this.container.findViewById(R.id.right_card_icon);

        feeTipsLayout = this.container.findViewById(R.id.trip_end_fee_tips_layout);
        feeTipsIcon = this.container.findViewById(R.id.trip_end_fee_tips_icon);
        feeTipsText = this.container.findViewById(R.id.trip_end_fee_tips);
        bottomButtons = this.container.findViewById(R.id.bottom_btns);

        tagFlowLayout = this.container.findViewById(R.id.tfl_tag_flow_layout);
        couponLayout = this.container.findViewById(R.id.coupon_layout);
        couponIcon = this.container.findViewById(R.id.coupon_icon);
        couponText = this.container.findViewById(R.id.coupon_text);
        couponDesc = this.container.findViewById(R.id.coupon_desc);
        commonCardsLayout = this.container.findViewById(R.id.ll_common_cards);
        evaluateComponent = this.container.findViewById(R.id.component_evaluate_card);

        // Called only after every field is assigned, so any bind it triggers finds the views
        // ready.
        presenter.onTripEnd();
    }

    @Override
    public void destroy() {
        if (container != null) {
            // The container may be null if inflate never ran; the presenter is told to go back
            // either way.
            container.removeAllViews();
        }
        presenter.onBack();
    }

    @Override
    public void stop() {
        // Only the countdown is paused; views and listeners stay as they are.
        presenter.pauseCountDown();
    }

    public void setState(int type) {
        this.type = type;

    }

    /**
     * Returns early if inflate has not run; otherwise order is dereferenced directly, so callers
     * must pass a non-null order.
     */
    public void setDetail(TripEndDetail order) {
        if (container == null) {
            Logger.getInstance().warn("[trip_end][setHeaderView] NULL");
            return;
        }
        final TripEndTextHelper statusFormatter = new TripEndTextHelper();
        TextView mTxtPayStatus = container.findViewById(R.id.txt_pay_status);
        TextView mTxtPayStatusMsg = container.findViewById(R.id.txt_pay_status_msg);
        View mRlCostlayout = container.findViewById(R.id.rl_cost_layout);
        TextView mTxtCostValue = mRlCostlayout.findViewById(R.id.txt_cost_value);
        TextView mTvFeeUnit = mRlCostlayout.findViewById(R.id.tv_fee_unit);
        ImageView ivFeeArrow = mRlCostlayout.findViewById(R.id.iv_fee_arrow);

        // The pay text is set in both branches; only the secondary message line depends on
        // payStatusMessage being non-empty.
        if (!StringUtils.isEmpty(order.payStatusMessage)) {
            mTxtPayStatusMsg.setVisibility(View.VISIBLE);
            mTxtPayStatus.setText(statusFormatter.getPayText(order));
            mTxtPayStatusMsg.setText(order.payStatusMessage);
        } else {
            mTxtPayStatus.setText(statusFormatter.getPayText(order));
            mTxtPayStatusMsg.setVisibility(View.GONE);
        }

        boolean hasRealFee;
        // A value with a dot is parsed as double, otherwise as int: "12.50" gives 12.5 and true,
        // "0" gives false. A null, non-numeric or too-large integer such as "99999999999" throws,
        // is caught here, and yields false.
        try {
            hasRealFee = order.totalFee.contains(".") ?
                    Double.parseDouble(order.totalFee) > 0 :
                    Integer.parseInt(order.totalFee) > 0;
        } catch (Exception e) {
            hasRealFee = false;
            Logger.getInstance().error("TripEndDetailView", "total_fee转换类型失败");
        }

        // The fee row shows only for a positive amount; the currency text falls back to the
        // hh_main_yuan string when currencySymbol is empty.
        if (!StringUtils.isEmpty(order.totalFee) && hasRealFee) {
            mRlCostlayout.setVisibility(View.VISIBLE);
            mTxtCostValue.setText(order.totalFee);
            mTvFeeUnit.setText(!StringUtils.isEmpty(order.currencySymbol) ? order.currencySymbol
                    : container.getContext().getResources()
                            .getString(R.string.hh_main_yuan));
            if (order.isFeeDetailShown()) {
                ivFeeArrow.setVisibility(View.VISIBLE);
                // The listener is only attached when fee detail is enabled and is cleared in the
                // else branch, so later binds of this view without fee detail do not open the page.
                mRlCostlayout.setOnClickListener(createFeeDetailClickListener());
            } else {
                ivFeeArrow.setVisibility(View.GONE);
                mRlCostlayout.setOnClickListener(null);
            }
        } else {
            // When hidden, the row's click listener is left as it was.
            mRlCostlayout.setVisibility(View.GONE);
        }

        // Uses tripType and orderSource stored by setCustomerLink and setIds, so those should be
        // set before setDetail.
        TripEndOrderView mOrderRouteLayout = container.findViewById(R.id.trip_end_order_view);
        mOrderRouteLayout.bind(order.getAllOrders(), "trip_end", tripType, orderSource);

        // setTags(order) fills the tag flow; the second setTags passes the already stored orderId
        // along with the coupon tag. setOrder runs last so the button style reflects this order.
        setTags(order);
        setTags(order.feeTag, orderId);
        setCommonCards(order);
        setRightCard(order);
        setFeeTips(order);
        setTopTags(order);
        setEvaluate(order.evaluateInfo);
        setOrder(order);
    }

    private void setTopTags(TripEndDetail order) {
        if (order.topTags == null || order.topTags.isEmpty()) {
            return;
        }
        // A new adapter and horizontal layout manager are built on each bind; null or empty
        // topTags leaves tagRecycler unchanged.
        TopTagAdapter tagAdapter = new TopTagAdapter(tagRecycler.getContext(), order.topTags);
        LinearLayoutManager layoutManager = new LinearLayoutManager(tagRecycler.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecycler.setLayoutManager(layoutManager);
        tagRecycler.setAdapter(tagAdapter);
    }

    private void setEvaluate(EvaluateInfo evaluateInfo) {
        if (evaluateInfo == null) {
            evaluateComponent.setVisibility(View.GONE);
            return;
        }
        // Global data is set before any refresh. A non-empty questionnaire list wins over
        // feedbackSatisfaction; with neither, the component is hidden.
        evaluateComponent.initGlobalData(getActivity(), orderId, type, orderSource);
        if (evaluateInfo.feedbackQuestionnaireList != null && !evaluateInfo.feedbackQuestionnaireList.isEmpty()) {
            evaluateComponent.setVisibility(View.VISIBLE);
            evaluateComponent.refreshQuestionEvaluateView(true, evaluateInfo.feedbackQuestionnaireList, 0);
            evaluateComponent.refreshEvaluateDetailEntrance(evaluateInfo);
            OrderServingTracker.trackEvaluateShow(orderId);
        } else if (evaluateInfo.feedbackSatisfaction != null) {
            evaluateComponent.setVisibility(View.VISIBLE);
            evaluateComponent.refreshEvaluateView(evaluateInfo.feedbackSatisfaction);
        } else {
            evaluateComponent.setVisibility(View.GONE);
        }
    }

    /**
     * The card shows only when it has non-empty content; otherwise the whole layout is hidden.
     */
    public void setRightCard(TripEndDetail order) {
        RightCard rightCard = order.rightCard;
        if (rightCard != null && !StringUtils.isEmpty(rightCard.getContent())) {
            rightCardLayout.setVisibility(View.VISIBLE);
            // Glide.with is skipped for a destroyed activity, so the card then keeps its current
            // background.
            if (!ActivityUtils.isDestroyed(getActivity())) {
                // Raw CustomTarget: onResourceReady casts the result to Drawable and sets it as
                // the card background, and onLoadCleared does nothing, so the last background
                // stays.
                Glide.with(getActivity()).load(rightCard.getBackgroundUrl()).into(new CustomTarget() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        setBackground((Drawable) resource, transition);
                    }

                    public void setBackground(Drawable resource, Transition<? super Drawable> transition) {
                        rightCardLayout.setBackground(resource);
                    }
                });
            }
            // The title is always hidden; only content and icon are shown.
            rightCardTitle.setVisibility(View.GONE);

            // Content color falls back to color_FE2D21 and text color to color_000000 when the
            // card gives no usable color.
            rightCardContent.setText(com.didi.sdk.tools.utils.StringUtils.buildPriceText(rightCard.getContent(),
                    15,
                    ExtFunUtilKt.getColorOrDefault(rightCard.getContentColor(),
                            com.didi.sdk.business.core.broadorder.R.color.color_FE2D21), true));
            rightCardContent.setTextColor(ExtFunUtilKt.getColorOrDefault(rightCard.getTextColor(), R.color.color_000000));

            if (!TextUtils.isEmpty(rightCard.getIconUrl())) {
                rightCardIcon.setImageUrl(rightCard.getIconUrl());
                rightCardIcon.setVisibility(View.VISIBLE);
            } else {
                rightCardIcon.setVisibility(View.GONE);
            }

        } else {
            rightCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when feeTips is null or its text is empty; background and font colors fall back to
     * color_FFEFEF and color_FE2D21.
     */
    private void setFeeTips(TripEndDetail order) {
        final TripEndDetail.SpecialPriceTag feeTips = order.feeTips;
        if (feeTips == null || StringUtils.isEmpty(feeTips.feeTipsText)) {
            feeTipsLayout.setVisibility(View.GONE);
            return;
        }
        feeTipsLayout.setVisibility(View.VISIBLE);
        feeTipsLayout.setBackgroundColor(ExtFunUtilKt.getColorOrDefault(feeTips.backgroundColor, R.color.color_FFEFEF));
        feeTipsText.setText(feeTips.feeTipsText);
        feeTipsText.setTextColor(ExtFunUtilKt.getColorOrDefault(feeTips.fontColor, R.color.color_FE2D21));
        feeTipsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this feeTips object; taps do nothing when its url is
                // empty.
                if (!StringUtils.isEmpty(feeTips.url)) {
                    SchemeRouter.getInstance().open((Context) getActivity(), feeTips.url);
                }
            }
        });

        if (!TextUtils.isEmpty(feeTips.feeTipsIcon)) {
            feeTipsIcon.setImageUrl(feeTips.feeTipsIcon);
            feeTipsIcon.setVisibility(View.VISIBLE);
        } else {
            feeTipsIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠券
     */
    public void setTags(TripEndDetail.FeeTag feeTag, String orderId) {
        // The id is stored before the null check, so it is updated even when the coupon row ends
        // up hidden.
        this.orderId = orderId;

        if (feeTag == null || StringUtils.isEmpty(feeTag.text)) {
            couponLayout.setVisibility(View.GONE);
            return;
        }

        couponLayout.setVisibility(View.VISIBLE);
        couponText.setText(feeTag.text);
        // Text, status and icon are set without emptiness checks once text is non-empty.
        couponDesc.setText(feeTag.statusText);
        couponIcon.setImageUrl(feeTag.icon);
    }

    private void setCommonCards(TripEndDetail order) {
        if (order.commonCards == null || order.commonCards.isEmpty()) {
            commonCardsLayout.setVisibility(View.GONE);
            return;
        }

        commonCardsLayout.setVisibility(View.VISIBLE);
        // Old card views are removed first, so binding the same detail twice does not duplicate
        // cards.
        commonCardsLayout.removeAllViews();
        for (final TripEndDetail.CommonCard card : order.commonCards) {
            // Inflated with attachToRoot false so each item can be filled before addView attaches
            // it.
            View layout = inflater.inflate(R.layout.hh_main_trip_end_detail_common_card_item, commonCardsLayout, false);
            NetImageView icon = layout.findViewById(R.id.niv_icon);
            RideTextView title = layout.findViewById(R.id.rtv_title);
            RideTextView subTitle = layout.findViewById(R.id.rtv_subtitle);
            RideTextView fee = layout.findViewById(R.id.rtv_fee_text);
            ImageView rightArrow = layout.findViewById(R.id.iv_right_arrow);

            icon.setImageUrl(card.icon);
            title.setText(card.title);
            subTitle.setText(card.subTitle);
            fee.setText(card.feeText);

            // The arrow and click listener appear only when the url is non-blank, so a card
            // without a url is not tappable.
            if (SymbolSpanHelper.isBlank(card.url)) {
                rightArrow.setVisibility(View.GONE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.getInstance().open((Context) activity, card.url);
                    }
                });
            }

            commonCardsLayout.addView(layout);
        }
    }

    private void setTags(TripEndDetail order) {
        // A fresh list is always passed, so null or empty tags, or a missing container, clear the
        // flow layout instead of keeping old tags.
        List<TagEntity> tagEntities = new ArrayList<>();
        if (order.tagEntities != null && !order.tagEntities.isEmpty() && container != null) {
            tagEntities.addAll(order.tagEntities);
        }
        tagFlowLayout.setTags(tagEntities);
    }

    private OnClickListener createFeeDetailClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A toast is shown when the id, presenter or pay info is missing; otherwise the
                // configured fee-detail URL opens with a query such as "oid=123" for orderId
                // "123".
                if (orderId == null || presenter == null || presenter.getState().getPayInfo() == null) {
                    ToastUtil2.show(R.string.hh_main_tips_not_mingxi);
                } else {
                    if (getActivity() != null) {
                        SchemeRouter.getInstance().openWithOptions(AppAccess.getContext(),
                                ConfigProvider.getInstance().getConfig().getFeeDetailUrl(),
                                new SchemeOptions.Builder.Params()
                                        .setTitle(StringUtils.getString(getActivity(),
                                                R.string.hh_main_order_cost_detail_check))
                                        .setQuery("oid=" + orderId).build());
                    }
                }
                // Tracking runs on every tap, whether the page opened or the toast was shown.
                OrderServingTracker.trackFeeDetailClick(orderId);
            }
        };
    }

    /**
     * Stored ids are read later by setDetail, setEvaluate and the fee-detail link.
     */
    public void setIds(String orderId, String orderSource) {
        this.orderId = orderId;
        this.orderSource = orderSource;
    }

    /**
     * Stored trip type is passed to the route view in setDetail.
     */
    public void setCustomerLink(String tripType) {
        this.tripType = tripType;
    }
}
