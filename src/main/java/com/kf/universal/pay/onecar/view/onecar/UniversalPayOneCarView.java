/*
 * Renders the one-car payment page inside a linear layout and turns user taps into ViewIntent
 * events pushed onto a PublishSubject supplied by the caller. A presenter drives it through
 * PayPageView calls. showLoading, showContent, showErrorView and showSuccess switch among the
 * info, loading and fail panels. update spreads one UniversalViewModel across the goods card,
 * coupon list, fee row, internal and third-party channel lists, bottom bar and explain banner. The
 * subject, bottom view and pay params are injected by setters and should be set before use,
 * because click handlers and updateBottom read them directly; the action remembered by showLoading
 * decides how showSuccess reacts.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.view.dialog.ProgressDialogFragment;
import com.didi.sdk.tools.utils.DensityUtil;
import com.kf.universal.base.util.AppState;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.SignGuideHelper;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;
import com.kf.universal.pay.onecar.util.CheckNullUtil;
import com.kf.universal.pay.onecar.view.CouponAdapter;
import com.kf.universal.pay.onecar.view.ExplainView;
import com.kf.universal.pay.onecar.view.UniversalFailStateView;
import com.kf.universal.pay.onecar.view.UniversalLoadingStateView;
import com.kf.universal.pay.onecar.view.UniversalPaymentBaseLinearLayout;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.onecar.view.base.BottomView;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;
import com.kf.universal.pay.onecar.view.contract.PayPageView;
import com.kf.universal.pay.sdk.method.model.ActionType;
import com.kf.universal.pay.sdk.method.model.GoodsInfo;
import com.kf.universal.pay.sdk.method.model.SignGuideModel;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 一车支付页视图
 */
public class UniversalPayOneCarView extends UniversalPaymentBaseLinearLayout
        implements IPublishSubject<ViewIntent>,
        PayPageView {
    private static final String TAG = "PayOneCarView";

    private LinearLayout infoRootLayout;
    private RelativeLayout thirdContainer;
    private RecyclerView couponRecyclerView;
    private TextView titleText;
    private BillView billView;
    private UniversalPayFeeView feeView;
    private ICardView cardView;
    private UniversalPayInternalView internalView;
    private UniversalPayThirdView thirdPayView;
    private UniversalLoadingStateView loadingStateView;
    private UniversalFailStateView failStateView;
    private ProgressDialogFragment progressDialog;
    private CouponAdapter couponAdapter;
    private LinearLayout goodsAndChannelLayout;
    private ExplainView explainView;
    private BottomView bottomView;

    /**
     * Shared event channel set through setPublishSubject; every user action leaves the view as a
     * ViewIntent on it, and most emitters skip the event while it is still null.
     */
    private PublishSubject<ViewIntent> actionSubject;

    /**
     * When true, updateThird clears isHidden on every third-party channel before handing the list
     * to thirdPayView.
     */
    private boolean showAllChannels = false;
    /**
     * Gates the exposure tracking in updateThird so it fires for the first non-empty third-party
     * list only; it stays true while updates arrive with no third-party channels.
     */
    private boolean firstShow = true;
    /**
     * Result of the latest updateGoodsInfo; updateCoupon reads it to decide whether a newly built
     * adapter gets the card.
     */
    private boolean hasGoodsInfo;
    /**
     * Created lazily on the first sign guide and reused afterwards; removed from thirdContainer
     * whenever a third-party item is clicked or signing completes.
     */
    private PayGuideSignBubbleView guideBubble = null;
    /**
     * Action passed to the latest showLoading; showSuccess and getLastAction read it.
     */
    private IUniversalPayView.Action lastAction;
    private UniversalPayParams payParams;
    private final Context context;
    /**
     * Latest model given to update, read by showLoading and showContent for the confirm-arrival
     * flag; null until the first non-null update.
     */
    private UniversalViewModel viewModel;

    public UniversalPayOneCarView(Context context) {
        this(context, null);
    }

    /**
     * Stores the context because dialogs, card views, string resources and dp conversions all use
     * it, then builds the child views at once so every field is ready before any PayPageView call.
     */
    public UniversalPayOneCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @Override
    public void setPayParams(UniversalPayParams payParams) {
        this.payParams = payParams;
    }

    private void initViews() {
        // Inflates with this as parent, so every findViewById below searches the inflated layout;
        // a layout lacking one of these ids would leave that field null.
        LayoutInflater.from(getContext()).inflate(R.layout.universal_payment_view, this);

        titleText = findViewById(R.id.universal_pay_onecar_title);
        billView = findViewById(R.id.universal_pay_onecar_bill);
        infoRootLayout = findViewById(R.id.universal_pay_info_root);
        couponRecyclerView = findViewById(R.id.universal_payment_onecar_coupon);
        feeView = findViewById(R.id.universal_payment_onecar_fee);
        internalView = findViewById(R.id.universal_pay_onecar_internal);
        thirdPayView = findViewById(R.id.universal_pay_onecar_third);
        // Registers scene type 1 on the third-party view's delegate right after lookup, before
        // getFinPayDelegate can hand that delegate out.
        thirdPayView.getFinPayDelegate().addSceneType(1);
        loadingStateView = findViewById(R.id.universal_pay_onecar_state_loading);
        failStateView = findViewById(R.id.universal_pay_onecar_state_fail);
        explainView = findViewById(R.id.universal_top_explain_view);
        goodsAndChannelLayout = findViewById(R.id.universal_payment_goods_and_chanel);
        thirdContainer = findViewById(R.id.universal_pay_third_container);
    }

    /**
     * 点击支付按钮时只通知确认到达样式，其他情况隐藏内容并显示 Loading
     */
    @Override
    public void showLoading(IUniversalPayView.Action action, String title) {
        // In simple mode the cards get the shadow background and the info container is padded 25
        // dp left and top, 20 dp right and 0 bottom; dip2px turns these into pixels for the screen
        // density. The restyling repeats on every call.
        if (AppState.isSimpleMode()) {
            loadingStateView.setBackgroundResource(R.drawable.bg_card_shadow_kflower);
            failStateView.setBackgroundResource(R.drawable.bg_card_shadow_kflower);
            ViewGroup infoContainerLayout = findViewById(R.id.universal_pay_info_container);
            infoContainerLayout.setBackgroundResource(R.drawable.bg_card_shadow_kflower);
            int dp25 = DensityUtil.dip2px(context, 25f);
            int dp20 = DensityUtil.dip2px(context, 20f);
            infoContainerLayout.setPadding(dp25, dp25, dp20, 0);
        }

        // Touches stay blocked for the whole wait; showContent, showErrorView and update re-enable
        // them.
        setViewEnabled(false);
        this.lastAction = action;

        failStateView.setVisibility(View.GONE);

        // The confirm-arrival flag comes from the stored model and is false before the first
        // update. On this branch the loading panel is never made visible, which showSuccess relies
        // on through lastAction.
        if (action == IUniversalPayView.Action.CLICK_PAY_BTN) {
            if (actionSubject != null) {
                actionSubject.onNext(new ViewIntent.ConfirmArrivalStyle(viewModel != null && viewModel.showConfirmArrivalStyle));
            }
        } else {
            if (actionSubject != null) {
                // State code 0 is sent for loading; showErrorView sends 1 and showSuccess sends 2.
                actionSubject.onNext(new ViewIntent.ViewStateChange(0));
            }
            infoRootLayout.setVisibility(View.GONE);
            loadingStateView.setState(UniversalLoadingStateView.State.LOADING_STATE);
            loadingStateView.setText("");
            loadingStateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hides both the info and loading panels, re-enables touches and closes any loading
     * dialog still attached, so it also ends a pay-button wait.
     */
    @Override
    public void showErrorView(ErrorMessage err) {
        setViewEnabled(true);
        if (actionSubject != null) {
            actionSubject.onNext(new ViewIntent.ViewStateChange(1));
        }

        infoRootLayout.setVisibility(View.GONE);
        loadingStateView.setVisibility(View.GONE);
        failStateView.setVisibility(View.VISIBLE);
        failStateView.setupView(err);

        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorDialog(ErrorMessage err) {
        showErrorView(err);
    }

    /**
     * After a pay-button click the loading panel never became visible, so its state is left alone;
     * for other actions the spinner switches to the success state with empty text. Visibility and
     * touch blocking are not changed here.
     */
    @Override
    public void showSuccess() {
        if (actionSubject != null) {
            actionSubject.onNext(new ViewIntent.ViewStateChange(2));
        }
        if (lastAction != IUniversalPayView.Action.CLICK_PAY_BTN) {
            loadingStateView.setState(UniversalLoadingStateView.State.SUCCESS_STATE);
            loadingStateView.setText("");
        }
    }

    /**
     * Restores the info panel and re-sends the confirm-arrival flag so listeners match the shown
     * content, then closes a loading dialog if one is attached.
     */
    @Override
    public void showContent() {
        setViewEnabled(true);
        if (actionSubject != null) {
            actionSubject.onNext(new ViewIntent.ConfirmArrivalStyle(viewModel != null && viewModel.showConfirmArrivalStyle));
        }
        infoRootLayout.setVisibility(View.VISIBLE);
        loadingStateView.setVisibility(View.GONE);
        failStateView.setVisibility(View.GONE);

        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * A null model is ignored and the previous one is kept. Goods info runs first because
     * updateCoupon depends on the card and flag it produces; updateBottom and updateExplain run
     * last and need bottomView and the subject.
     */
    @Override
    public void update(UniversalViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        setViewEnabled(true);
        this.viewModel = viewModel;

        hasGoodsInfo = updateGoodsInfo(viewModel);
        updateTitle(viewModel.title);
        updateCoupon(viewModel);
        updateFee(viewModel);
        updateInternal(viewModel);
        updateThird(viewModel);
        updateBottom(viewModel);
        updateExplain(viewModel);
    }

    private void updateExplain(UniversalViewModel viewModel) {
        if (viewModel == null) {
            return;
        }

        explainView.setData(viewModel);
        // The listener receives a link and a type: the link goes out as an ExplainIntent and the
        // type is tracked as fee_tip_type. It emits without a null check, so setPublishSubject
        // must precede any click on the banner.
        explainView.setOnH5ClickListener(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String s, String type) {
                actionSubject.onNext(new ViewIntent.ExplainIntent(s));

                Map<String, Object> paramsFee = new HashMap<>();
                paramsFee.put("fee_tip_type", type);
                PayTracker.trackEvent("kf_pay_feewarning_ck", paramsFee);
                return null;
            }
        });
    }

    /**
     * Passes the inverse to the base layout's intercept flag, so disabling the view means
     * intercept true.
     */
    @Override
    public void setViewEnabled(boolean enabled) {
        boolean isIntercept = !enabled;
        setIntercept(isIntercept);
    }

    @Override
    public void setTitle(String title) {
        updateTitle(title);
    }

    /**
     * A null or empty title keeps whatever title is already shown.
     */
    private void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    private void updateCoupon(UniversalViewModel viewModel) {
        List<UniversalViewModel.DeductionItemModel> list = viewModel.mTotalFeeList;
        // The coupon line shows only for a non-empty fee list; a null or empty list hides it and
        // leaves the adapter holding its old data.
        if ((list != null &&
                list.size() != 0) ) {
            findViewById(R.id.universal_pay_coupon_line).setVisibility(View.VISIBLE);

            // 取最后一条对应费用项的选中状态：2 为选中，1 为未选中
            int defaultSelect = 1;
            int defaultDiscount = 1;
            // Items with channel 119 drive the selection flag and 177 the discount flag; a later
            // match overrides an earlier one, and any status other than 2 counts as 1, so statuses
            // 2 then 0 for channel 119 end as 1.
            for (UniversalViewModel.DeductionItemModel itemModel : list) {
                if (itemModel.channelId == 119) {
                    defaultSelect = itemModel.status == 2 ? 2 : 1;
                } else if (itemModel.channelId == 177) {
                    defaultDiscount = itemModel.status == 2 ? 2 : 1;
                }
            }

            // The adapter is built once: the subject, card binding, confirm-arrival flag and
            // layout manager are set only on the first non-empty list, and later updates only swap
            // the data. The subject must therefore be set before the first update that has fees.
            if (couponAdapter == null) {
                couponAdapter = new CouponAdapter(context, list);
                couponAdapter.setOnPublishSubject(actionSubject);
                if (hasGoodsInfo && viewModel.mGoodsInfo != null) {
                    couponAdapter.bindCard(cardView, viewModel.mGoodsInfo.type);
                }
                couponAdapter.setConfirmArrival(viewModel.showConfirmArrivalStyle);
                couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                couponRecyclerView.setAdapter(couponAdapter);
            } else {
                couponAdapter.setData(list);
            }

            // Both flags are pushed after the data on every update, so they apply to the current
            // list.
            couponAdapter.setSelectedStatus(defaultSelect);
            couponAdapter.setDiscountStatus(defaultDiscount);
        } else {
            findViewById(R.id.universal_pay_coupon_line).setVisibility(View.GONE);
        }
    }

    /**
     * Picks a card from the goods type: 1, 7 and 11 map to the save, member and discount package
     * cards, and any other type clears cardView and returns false. A null goods info returns false
     * and keeps the previous card; otherwise a fresh card is built on every update.
     */
    private boolean updateGoodsInfo(UniversalViewModel viewModel) {
        if (viewModel.mGoodsInfo == null) {
            return false;
        }

        GoodsInfo goodsInfo = viewModel.mGoodsInfo;

        switch (goodsInfo.type) {
            case 1:
                cardView = new UniversalPaySaveCardView(context);
                break;

            case 7:
                cardView = new UniversalPayMemberCardView(context);
                break;
            case 11:
                cardView = new UniversalPayDiscountPackageView(context);
                break;
            default:
                cardView = null;
                break;
        }

        if (cardView == null) {
            return false;
        }

        // On the first update the adapter does not exist yet, so updateCoupon binds the card when
        // it creates it; on later updates the existing adapter is rebound here to the new card.
        if (couponAdapter != null) {
            couponAdapter.bindCard(cardView, goodsInfo.type);
        }

        cardView.addListener(new ICardView.CardListener() {
            @Override
            public void onClick(String id, int subType) {
                // Card clicks carry the goods id and sub type out as a GoodsIntent.
                if (actionSubject != null) {
                    actionSubject.onNext(new ViewIntent.GoodsIntent(id, subType));
                }
            }
        });

        cardView.update(viewModel.mGoodsInfo);
        return true;
    }

    /**
     * Link text comes from the first action of TYPE_FEE_TIP; if none exists or its name is empty,
     * the model's prepay deduct text and url replace both values. For example, an action with an
     * empty name but a url still falls back, discarding that url.
     */
    private void updateFee(UniversalViewModel viewModel) {
        feeView.bindModel(viewModel);
        List<ActionType> actionTypes = viewModel.actionTypes == null ? null : Arrays.asList(viewModel.actionTypes);

        String prepayTitle = null;
        String prepayUrl = null;
        if (!CheckNullUtil.checkListEmpty(actionTypes)) {
            for (ActionType actionType : actionTypes) {
                if (actionType.type == ActionType.TYPE_FEE_TIP) {
                    prepayTitle = actionType.name;
                    prepayUrl = actionType.url;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(prepayTitle)) {
            prepayTitle = viewModel.prepayDeductText;
            prepayUrl = viewModel.prepayDeductUrl;
        }

        feeView.setLinkDesc(prepayTitle, prepayUrl);
    }

    /**
     * An empty or null internal channel list hides the section and leaves its old listener in
     * place.
     */
    private void updateInternal(UniversalViewModel viewModel) {
        List<UniversalPayItemModel> channels = UniversalViewModel.getInternalPayList(viewModel.paychannelsModel);
        if (CheckNullUtil.checkListEmpty(channels)) {
            internalView.setVisibility(View.GONE);
            return;
        }

        internalView.setVisibility(View.VISIBLE);
        internalView.setItems(channels);
        internalView.setListener(new PayItemListener() {
            @Override
            public void onItemClick(int position, UniversalPayItemModel channel) {

                // Type 1 items act only when canCancel is set and send ChannelSelect with false;
                // type 2 always sends it with true, and both mark the row loading first. Type 3
                // sends the item's url as a PayItemEvent; other types do nothing.
                switch (channel.getItemType()) {
                    case 1:
                        if (channel.canCancel) {
                            internalView.setLoadingItem(position);
                            if (actionSubject != null) {
                                actionSubject.onNext(new ViewIntent.ChannelSelect(channel.id, false));
                            }
                        }
                        break;

                    case 2:
                        internalView.setLoadingItem(position);
                        if (actionSubject != null) {
                            actionSubject.onNext(new ViewIntent.ChannelSelect(channel.id, true));
                        }
                        break;

                    case 3:
                        if (actionSubject != null) {
                            actionSubject.onNext(new ViewIntent.PayItemEvent(channel.id, channel.url));
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Prepares third-party channels: optional unhiding, one-time exposure tracking, then binding
     * amounts, items, params and a click listener.
     */
    private void updateThird(UniversalViewModel viewModel) {
        List<UniversalPayItemModel> channels = UniversalViewModel.getThirdPayList(viewModel.paychannelsModel);
        if (CheckNullUtil.checkListEmpty(channels)) {
            thirdPayView.setVisibility(View.GONE);
            return;
        }

        if (showAllChannels) {
            for (UniversalPayItemModel channel : channels) {
                channel.isHidden = false;
            }
        }

        if (firstShow) {
            for (UniversalPayItemModel channel : channels) {
                if (channel != null && channel.getItemType() == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("pay_channel", channel.id);
                    if (payParams != null) {
                        params.put("order_id", payParams.oid);
                        params.put("business_id", payParams.bid);
                    }
                    // detail_id stays 0 unless some fee item has channelId 2008, in which case it
                    // becomes 2008.
                    int fukuanDetailId = 0;
                    if (viewModel.mTotalFeeList != null) {
                        for (UniversalViewModel.DeductionItemModel item : viewModel.mTotalFeeList) {
                            if (item.channelId == 2008) {
                                fukuanDetailId = item.channelId;
                            }
                        }
                    }
                    params.put("detail_id", fukuanDetailId);
                    PayTracker.trackEvent("kf_pay_default_channel", params);
                }

                // Channel 308 gets its own exposure event with real-name status, whether it is the
                // default (type 1) and its sign state.
                if (channel != null && channel.id == 308) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("realname_status", channel.realNameStatus);
                    params.put("default_checkbox", channel.getItemType() == 1 ? 1 : 0);
                    params.put("status", channel.needSign);
                    PayTracker.trackEvent("fin_pay_xzyf_cashier_sw", params);
                }
            }
            firstShow = false;
        }

        thirdPayView.setVisibility(View.VISIBLE);
        thirdPayView.setPayAmount(viewModel.mShouldPayFee);
        thirdPayView.setDiscountAmount(viewModel.mPromoFee);
        thirdPayView.setItems(channels);
        thirdPayView.setPayParams(payParams);
        thirdPayView.setListener(new com.kf.universal.pay.onecar.view.listener.PayItemListener() {
            @Override
            public void onItemClick(int position, UniversalPayItemModel channel) {
                // Any click first removes the sign guide bubble if one was created.
                if (guideBubble != null) {
                    thirdContainer.removeView(guideBubble);
                }
                switch (channel.getItemType()) {
                    case 1:
                        if (channel.canCancel) {
                            thirdPayView.setLoadingItem(position);
                            if (actionSubject != null) {
                                actionSubject.onNext(new ViewIntent.ChannelSelect(channel.id, false));
                            }
                            // Same as internal selection, but the bottom view also enters loading
                            // with the bill loading text, so setBottomView must precede a click
                            // here.
                            bottomView.showLoading(IUniversalPayView.Action.GET_PAY_INFO, context.getString(R.string.bill_loading));
                        }
                        break;

                    case 2:
                        thirdPayView.setLoadingItem(position);
                        if (actionSubject != null) {
                            actionSubject.onNext(new ViewIntent.ChannelSelect(channel.id, true));
                        }
                        bottomView.showLoading(IUniversalPayView.Action.GET_PAY_INFO, context.getString(R.string.bill_loading));
                        break;

                    case 3:
                        if (actionSubject != null) {
                            actionSubject.onNext(new ViewIntent.PayItemEvent(channel.id, channel.url));
                        }
                        break;

                    default:
                        break;
                }

                // Click tracking fires for every item type, including ignored taps and unknown
                // types.
                Map<String, Object> params = new HashMap<>();
                params.put("pay_channel", channel.id);
                if (payParams != null) {
                    params.put("order_id", payParams.oid);
                    params.put("business_id", payParams.bid);
                }
                PayTracker.trackEvent("kf_pay_payWay_ck", params);
            }

            @Override
            public void onSignGuideClick(final int position, final SignGuideModel guideModel, final boolean isGuide) {
                showSignGuideBubble(position, guideModel, isGuide);
            }

            @Override
            public void onSignAction(SignGuideModel guideModel) {
                showFreeCodeTip(guideModel);
            }
        });
    }

    /**
     * Deferred with post so it runs on a later UI-thread pass, giving thirdPayView a chance to lay
     * out the row at position before the helper anchors the bubble to it. The single bubble
     * instance is created on first use.
     */
    private void showSignGuideBubble(final int position, final SignGuideModel guideModel, final boolean isGuide) {
        thirdPayView.post(new Runnable() {
            @Override
            public void run() {
                if (guideBubble == null) {
                    guideBubble = new PayGuideSignBubbleView(context);
                }
                SignGuideHelper.INSTANCE.addBubbleView(context, thirdContainer, guideModel, thirdPayView.getViewAt(position), guideBubble, isGuide);
            }
        });
    }

    private void showFreeCodeTip(final SignGuideModel guideModel) {
        // On completion, whatever the Boolean result, the bubble is removed, the guide model is
        // marked checked and a FreeCodeConfirm.CONFIRM intent is sent. The tap tracking below runs
        // right after doSign returns, not in the callback.
        SignGuideHelper.INSTANCE.doSign(context, guideModel, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (guideBubble != null) {
                    thirdContainer.removeView(guideBubble);
                }

                guideModel.setChecked(true);
                if (actionSubject != null) {
                    actionSubject.onNext(ViewIntent.FreeCodeConfirm.CONFIRM);
                }

                return null;
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", guideModel.getChannelId());
        PayTracker.trackEvent("kf_end_free_code_tip_ck", params);
    }

    /**
     * Returns true as soon as one channel is not hidden; an empty list gives false.
     */
    private boolean hasVisibleChannel(List<UniversalPayItemModel> channels) {
        boolean allHidden = true;
        for (UniversalPayItemModel channel : channels) {
            if (!channel.isHidden) {
                allHidden = false;
                break;
            }
        }
        if (allHidden) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public IUniversalPayView.Action getLastAction() {
        return lastAction;
    }

    /**
     * The dialog is created once, so the message from the first call stays for later calls, and a
     * dialog already added is not shown twice. The cast requires the context to be a
     * FragmentActivity, otherwise it throws ClassCastException.
     */
    @Override
    public void showLoadingDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(msg, false);
        }

        // noinspection ConstantConditions
        if (!progressDialog.isAdded()) {
            progressDialog.show(((FragmentActivity)context).getSupportFragmentManager(), "");
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public BillView getBillView() {
        return billView;
    }

    /**
     * Returns the delegate owned by the third-party view, the same one given scene type 1 in
     * initViews.
     */
    @Override
    public FinPayDelegate getFinPayDelegate() {
        return thirdPayView.getFinPayDelegate();
    }

    @Override
    public void setBottomView(BottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void setPublishSubject(PublishSubject<ViewIntent> publishSubject) {
        actionSubject = publishSubject;
    }

    /**
     * Only a true confirm-arrival flag changes anything: the goods and channel block is hidden and
     * the bottom view switches to confirm arrival. A false flag does not make the block visible
     * again.
     */
    private void updateBottom(UniversalViewModel viewModel){
        if(viewModel.showConfirmArrivalStyle){
            goodsAndChannelLayout.setVisibility(View.GONE);
            bottomView.showConfirmArrival();
        }

    }

}
