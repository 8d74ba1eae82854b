/*
 * Shows a prepay sheet with a fee summary, a list of payment channels, an optional agreement
 * checkbox and a pay button, and sends user actions out as ViewIntent events on a PublishSubject.
 * A presenter is expected to call setPayParams before update, showPayInfo or showErrorView, since
 * those read payParams without a null check. update then rewrites viewModel.mPayModel.payState
 * from the agreement checkbox, and showPayInfo turns that state into the button's look. The
 * loading, content and error methods switch visibility on the same shared views, and the checkbox
 * state is kept in SharedPreferences between prepay sessions.
 */
package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.util.DisplayUtil;
import com.didi.sdk.view.dialog.ProgressDialogFragment;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.base.utils.SpUtil;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.didi.sdk.tools.utils.ClickUtil;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;
import com.kf.universal.pay.onecar.util.CheckNullUtil;
import com.kf.universal.pay.onecar.util.HighlightUtil;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;
import com.kf.universal.pay.onecar.view.contract.PrepayView;
import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayThirdView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the PrepayView passed to the presenter: the presenter pushes data in through the
 * PrepayView methods, and clicks come back out through the subject.
 */
public class UniversalPrepayView extends UniversalPaymentBaseLinearLayout implements View.OnClickListener, PrepayView {
    /**
     * SharedPreferences key for the agreement checkbox. Clicking the switch writes its new state,
     * so a later prepay session restores the checkbox as the user last left it.
     */
    private static final String PREPAY_PROTOCOL_KEY = "IsSeclectdPrepayProtocol";
    private static final String TAG = "PrepayView";

    /**
     * Stays null until setPublishSubject is called; every emission checks for null, so clicks made
     * before then emit no event, although tracking still runs.
     */
    @Nullable
    private PublishSubject<ViewIntent> subject;

    private View contentView;
    private ImageView closeButton;
    private LinearLayout protocolLayout;
    private LinearLayout errorLayout;
    private LinearLayout parentLayout;

    private View titleLayout;
    private TextView titleText;
    private TextView detailText;

    private TextView feeValue;
    private TextView feeDesc;
    private TextView feeSymbol;
    private TextView feeOrigin;

    private ImageView protocolSwitch;
    private TextView protocolAgreeText;
    private TextView protocolUrl;

    private TextView payButton;
    private ImageView payLoadingView;
    private UniversalLoadingStateView loadingView;

    private UniversalPayThirdView payMethodView;
    /**
     * Zero means no channel has been picked yet. updatePayChannels fills it with the first channel
     * whose itemType is 1, and each item click overwrites it. It is sent as "pay_channel" in
     * tracking.
     */
    private int payChannel;
    /**
     * Copied from the channel with id 308 on first show, or from the last clicked item, and
     * reported as "status" in tracking.
     */
    private int needSign;
    /**
     * True from showPayLoading until hidePayLoading, disablePayButton or showPaySuccess runs;
     * while it is true, clicks on the agreement checkbox are ignored.
     */
    private boolean isPayLoading;
    /**
     * Once set, the id-308 scan in updatePayChannels is skipped.
     */
    private boolean hasRealNameInfo = false;

    private Context context;
    private FragmentManager fragmentManager;

    /**
     * showContent dismisses this dialog only when it is non-null and currently added.
     */
    @Nullable
    private ProgressDialogFragment dialog;

    /**
     * Latest model passed to update; its mPayModel.payState is changed in place by updateProtocol,
     * showPayLoading and hidePayLoading.
     */
    private UniversalViewModel viewModel;

    private UniversalPayParams payParams;
    /**
     * Set by updateProtocol only when an agreement is shown, so it keeps its old value, or null,
     * after the agreement is hidden. It is the link sent with ProtocolClickEvent.
     */
    private String protocolLink;

    /**
     * Makes the exposure tracking in updatePayChannels run once per view instance.
     */
    private boolean firstShow = true;

    public UniversalPrepayView(Context context, FragmentManager fragmentManager) {
        super(context, null);
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Inflating inside the constructor means every view field is bound before any presenter
        // call reaches this object.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_prepay_layout, this);
        contentView = findViewById(R.id.universal_prepay_content);
        closeButton = findViewById(R.id.universal_prepay_close);
        protocolLayout = findViewById(R.id.universal_prepay_protocol);
        errorLayout = findViewById(R.id.universal_prepay_error_layout);

        titleLayout = findViewById(R.id.universal_prepay_title_layout);
        detailText = findViewById(R.id.universal_prepay_detail);
        titleText = findViewById(R.id.universal_prepay_title);

        feeValue = findViewById(R.id.universal_prepay_fee_value);
        feeDesc = findViewById(R.id.universal_prepay_fee_desc);
        feeSymbol = findViewById(R.id.universal_prepay_fee_symbol);
        feeOrigin = findViewById(R.id.universal_prepay_fee_origin);

        protocolAgreeText = findViewById(R.id.universal_prepay_protocol_agree);
        protocolUrl = findViewById(R.id.universal_prepay_protocol_url);

        payMethodView = findViewById(R.id.universal_prepay_pay_method);
        // Registers scene type 2 on the channel list's delegate before any items are set.
        payMethodView.getFinPayDelegate().addSceneType(2);

        parentLayout = findViewById(R.id.universal_ll_prepay_parent);

        payButton = findViewById(R.id.universal_prepay_btn);
        payLoadingView = findViewById(R.id.universal_prepay_btn_loading);
        loadingView = findViewById(R.id.universal_prepay_loading);
        protocolSwitch = findViewById(R.id.universal_prepay_protocol_switch);

        // These four views are the only click targets routed to onClick below.
        protocolUrl.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        protocolSwitch.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void showLoading(IUniversalPayView.Action action, String message) {
        hideErrorLayout();
        // Fetching pay info and any unrecognised action both hide the whole sheet behind the
        // loading view. Only CLICK_PAY_BTN keeps the content visible and swaps just the button for
        // its spinner.
        if (action == IUniversalPayView.Action.GET_PAY_INFO) {
            showLoadingState();
        } else if (action == IUniversalPayView.Action.CLICK_PAY_BTN) {
            showPayLoading();
        } else {
            showLoadingState();
        }
    }

    @Override
    public void showErrorView(ErrorMessage error) {
        // showContentViews runs first so the loading view is stopped and the close button and
        // title come back. The content area is then hidden, so the error view takes its place.
        showContentViews();
        contentView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // A new fail view is built on every call; clearing the old children first stops error
        // views from stacking up.
        errorLayout.removeAllViews();
        UniversalFailStateView errorView = new UniversalFailStateView(getContext());
        errorView.setData(error, payParams.theme);
        errorLayout.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showErrorDialog(ErrorMessage error) {
        showErrorView(error);
    }

    @Override
    public void showSuccess() {
        // showPaySuccess only changes the button, so the enabled state set by the last showPayInfo
        // is kept.
        hideErrorLayout();
        showPaySuccess();
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Restores the visible sheet, stops the pay spinner (moving payState from 3 back to 1) and
        // drops any error view, in that order.
        showContentViews();
        hidePayLoading();
        hideErrorLayout();
        if (null != dialog && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void update(UniversalViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        this.viewModel = viewModel;
        // updateProtocol must run before showPayInfo reads payState, because it resets that state
        // from the checkbox. It needs viewModel.mPayModel to be non-null and, for source 2,
        // paychannelsModel to be non-null.
        updateProtocol();
        showTitle(viewModel.title, viewModel.titleDetail);
        // Passes the whole model so the channel list also gets the payable and discount amounts.
        updatePayChannels(viewModel);
    }

    /**
     * Pay state: 1 clickable, 2 disabled, 3 loading.
     */
    @Override
    public void showPayInfo(final UniversalViewModel viewModel) {
        // A null model or pay model leaves the button exactly as it was.
        if (viewModel == null || viewModel.mPayModel == null) {
            return;
        }
        UniversalViewModel.PayModel payModel = viewModel.mPayModel;
        if (payModel.payState == 1) {
            // With source 1, the agreement comes from mProtocolModel. With no link the button is
            // enabled; with a link it is enabled only while the checkbox is selected. For example,
            // a link with the checkbox off disables the button.
            if (payParams.source == 1) {
                if (viewModel.mProtocolModel == null || TextUtils.isEmpty(viewModel.mProtocolModel.link)
                        || (protocolSwitch != null && protocolSwitch.isSelected())) {
                    hidePayLoading();
                } else {
                    disablePayButton();
                }
            } else if (payParams.source == 2) {
                // With source 2, the agreement exists only when a channel passes isProtocolItem,
                // which gives the same checkbox rule as source 1.
                boolean hasProtocol = false;
                for (UniversalPayItemModel item : viewModel.paychannelsModel) {
                    if (isProtocolItem(item)) {
                        hasProtocol = true;
                        break;
                    }
                }
                if (hasProtocol) {
                    if (protocolSwitch != null && protocolSwitch.isSelected()) {
                        hidePayLoading();
                    } else {
                        disablePayButton();
                    }
                } else {
                    hidePayLoading();
                }
            } else {
                hidePayLoading();
            }
        } else if (payModel.payState == 2) {
            disablePayButton();
        } else if (payModel.payState == 3) {
            showPayLoading();
        }

        // The text is skipped while the button is hidden behind its spinner, so a pay in progress
        // keeps its spinner.
        if (payButton.getVisibility() == View.VISIBLE) {
            payButton.setText(payModel.buttonText);
        }
    }

    private void updateProtocol() {
        // Starts from the checkbox. hideProtocol returns true, so a hidden agreement counts as
        // confirmed. The result overwrites any earlier payState, including 3 set by
        // showPayLoading.
        boolean isConfirmed = protocolSwitch.isSelected();
        if (payParams.source == 1) {
            UniversalViewModel.ProtocolModel mProtocolModel = viewModel.mProtocolModel;
            if (mProtocolModel != null && !TextUtils.isEmpty(mProtocolModel.link)) {
                showProtocol(mProtocolModel.agreeText, mProtocolModel.linkText);
                protocolLink = mProtocolModel.link;
            } else {
                isConfirmed = hideProtocol();
            }
        } else if (payParams.source == 2) {
            boolean hasProtocol = false;
            String link = "";
            for (UniversalPayItemModel item : viewModel.paychannelsModel) {
                if (isProtocolItem(item)) {
                    hasProtocol = true;
                    // The link text and URL both come from the first contract of the matching
                    // channel; the loop stops at the first match.
                    link = item.contracts.get(0).name;
                    protocolLink = item.contracts.get(0).url;
                    break;
                }
            }
            if (hasProtocol) {
                showProtocol(context.getString(R.string.universal_read_and_agree), link);
            } else {
                isConfirmed = hideProtocol();
            }
        } else {
            isConfirmed = hideProtocol();
        }

        // Maps confirmed to state 1 (clickable) and unconfirmed to state 2 (disabled), and
        // showPayInfo reads this next.
        if (isConfirmed) {
            viewModel.mPayModel.payState = 1;
        } else {
            viewModel.mPayModel.payState = 2;
        }
    }

    /**
     * A channel carries the agreement only while it has id 308, itemType 1 and at least one
     * contract. If it is not itemType 1, the agreement disappears at the next update.
     */
    private boolean isProtocolItem(UniversalPayItemModel item) {
        return item.id == 308
                && item.getItemType() == 1
                && item.contracts != null && item.contracts.size() > 0;
    }

    private void showProtocol(String agreeText, String urlText) {
        protocolLayout.setVisibility(View.VISIBLE);
        protocolAgreeText.setText(agreeText);
        protocolUrl.setText(urlText);
    }

    /**
     * Returns true so callers treat a missing agreement as accepted and leave the button
     * clickable.
     */
    private boolean hideProtocol() {
        protocolLayout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void setPayParams(UniversalPayParams payParams) {
        // Style first, then the checkbox restore; both need the views bound by the constructor.
        this.payParams = payParams;
        applyPayParamsStyle();
        restoreProtocolState();
    }

    /**
     * 新旧样式的适配
     */
    private void applyPayParamsStyle() {
        // The new style uses a different close icon, 15dp side margins and the hh_ button
        // backgrounds. The old style uses 40dp margins and the universal backgrounds. Both the
        // button and its loading view get the same background, so the swap between them is
        // seamless.
        if (payParams != null && payParams.isNewStyle()) {
            closeButton.setImageResource(R.drawable.hh_ic_universal_close);
        } else {
            closeButton.setImageResource(R.mipmap.icon_universal_close);
        }

        if (payParams != null && payParams.isNewStyle()) {
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) parentLayout.getLayoutParams();
            int margin = DisplayUtil.dp2px(context, 15.0F);
            lp.setMargins(margin, lp.topMargin, margin, lp.bottomMargin);
            parentLayout.setLayoutParams(lp);
            payButton.setBackgroundResource(R.drawable.hh_universal_paybtn_selector);
            payLoadingView.setBackgroundResource(R.drawable.hh_universal_paybtn_selector);
        } else {
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) parentLayout.getLayoutParams();
            int margin = DisplayUtil.dp2px(context, 40.0F);
            lp.setMargins(margin, lp.topMargin, margin, lp.bottomMargin);
            parentLayout.setLayoutParams(lp);
            payButton.setBackgroundResource(R.drawable.universal_paybtn_selector);
            payLoadingView.setBackgroundResource(R.drawable.universal_paybtn_selector);
        }
    }

    private void restoreProtocolState() {
        // Only prepay sessions restore the saved choice, with false as the default when nothing is
        // saved. Other sources keep the checkbox as it currently is.
        if (payParams.isPrepay) {
            protocolSwitch.setSelected(SpUtil.getBoolean(context,
                    UniversalPrepayView.PREPAY_PROTOCOL_KEY, false));
        }
    }

    @Override
    public FinPayDelegate getFinPayDelegate() {
        return payMethodView.getFinPayDelegate();
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        // Disabling the view passes true to the base layout's setIntercept.
        setIntercept(!enabled);
    }

    private void showTitle(CharSequence title, CharSequence detail) {
        // A null or empty title, or one equal to the universal_title string, is replaced with
        // universal_pay. An empty detail hides its view instead.
        if (title == null
                || TextUtils.isEmpty(title.toString())
                || TextUtils.equals(title, getResources().getString(R.string.universal_title))) {
            title = getResources().getString(R.string.universal_pay);
        }
        setTextOrHide(titleText, title);
        setTextOrHide(detailText, detail);
    }

    private void setTextOrHide(TextView view, CharSequence content) {
        if (content == null || TextUtils.isEmpty(content.toString())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is dropped for all four targets, including the checkbox.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.universal_prepay_btn) {
            if (this.subject != null) {
                // Emits the pay request before tracking; tracking still fires when no subject is
                // set.
                this.subject.onNext(new ViewIntent.PayIntent(false));
            }
            Map<String, Object> params = new HashMap<>();
            if (payParams != null) {
                // A prepay session reports source 1 whatever payParams.source holds.
                params.put("source", payParams.isPrepay ? 1 : payParams.source);
            }
            params.put("pay_channel", payChannel);
            params.put("pay_model", 1);
            params.put("status", needSign);
            params.put("is_full_screen", 0);
            PayTracker.trackEvent("kf_bubble_prePay_ok_ck", params);
        } else if (id == R.id.universal_prepay_protocol_switch) {
            // The saved preference is written after the toggle, so it stores the new state, and it
            // is written only for prepay sessions.
            if (!this.isPayLoading) {
                toggleProtocol();
                if (this.payParams.isPrepay) {
                    SpUtil.putBoolean(context,
                            UniversalPrepayView.PREPAY_PROTOCOL_KEY, protocolSwitch.isSelected());
                }
            }
        } else if (id == R.id.universal_prepay_protocol_url) {
            if (this.subject != null) {
                // Sends whatever protocolLink holds, which can be null if no agreement has been
                // shown yet.
                this.subject.onNext(new ViewIntent.ProtocolClickEvent(this.protocolLink));
            }
        } else if (id == R.id.universal_prepay_close) {
            if (this.subject != null) {
                this.subject.onNext(ViewIntent.QuitIntent.INSTANCE);
            }
        }
    }

    private void showLoadingState() {
        payButton.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        // Changes state only when the loading view is not already visible, so repeated loading
        // calls do not reset it.
        if (loadingView.getVisibility() != View.VISIBLE) {
            RotateAnimation rotate = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1500);
            rotate.setRepeatCount(-1);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());
            loadingView.setState(UniversalLoadingStateView.State.LOADING_STATE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void showContentViews() {
        // The reverse of showLoadingState: it hides the loading view and shows the close button,
        // content, pay button and title.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayInfo(UniversalViewModel viewModel, String freeFormatFee) {
        // Returns without changes when the top fee message is missing.
        if (viewModel.mPrePayFeeTopMessage == null) {
            return;
        }
        // An empty freeFormatFee shows the plain fee and clears the original-price line. A
        // non-empty one, such as "0", becomes the displayed fee, with the plain value shown struck
        // through only when isOriginShow is set. Otherwise the original-price line keeps its
        // earlier text.
        if (TextUtils.isEmpty(freeFormatFee)) {
            feeValue.setText(viewModel.mPrePayFeeTopMessage.value);
            feeOrigin.setText("");
        } else {
            feeValue.setText(freeFormatFee);
            if (payParams.isOriginShow) {
                feeOrigin.setText(HighlightUtil.strikethrough(
                        getResources().getString(R.string.prepay_origin_fee, viewModel.mPrePayFeeTopMessage.value)));
            }
        }
        feeDesc.setText(viewModel.mPrePayFeeTopMessage.subtitle);
        feeSymbol.setText(viewModel.mPrePayFeeTopMessage.title);
    }

    private void updatePayChannels(final UniversalViewModel result) {
        List<UniversalPayItemModel> payChannels = result.paychannelsModel;
        List<UniversalPayItemModel> items = new ArrayList<>();
        // Items are shown with normal channels first, then the others. If both lists are empty,
        // the list is hidden and the method returns before tracking, so firstShow stays true.
        List<UniversalPayItemModel> normalChannels = UniversalViewModel.getNormalChannels(payChannels);
        List<UniversalPayItemModel> otherChannels = UniversalViewModel.getOtherChannels(payChannels);
        if (!CheckNullUtil.checkListEmpty(normalChannels) || !CheckNullUtil.checkListEmpty(otherChannels)) {
            items.addAll(normalChannels);
            items.addAll(otherChannels);
        } else {
            payMethodView.setVisibility(View.GONE);
            return;
        }

        // The default channel is picked only while payChannel is still 0, so a user's earlier
        // click survives later updates.
        if (payChannels != null && payChannel == 0) {
            for (UniversalPayItemModel payChannel : payChannels) {
                if (payChannel != null && payChannel.getItemType() == 1) {
                    this.payChannel = payChannel.id;
                    break;
                }
            }
        }

        // On the first non-empty update, logs an exposure event, plus a second event with the
        // real-name status when a channel with id 308 exists.
        if (this.firstShow) {
            String realNameStatus = "";
            boolean isDefault = false;
            if (payChannels != null && !this.hasRealNameInfo) {
                for (UniversalPayItemModel payChannel : payChannels) {
                    if (payChannel != null && payChannel.id == 308) {
                        this.hasRealNameInfo = true;
                        realNameStatus = payChannel.realNameStatus;
                        // Reports whether channel 308 is itemType 1, the same value isProtocolItem
                        // checks.
                        isDefault = payChannel.getItemType() == 1;
                        this.needSign = payChannel.needSign;
                        break;
                    }
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("pay_channel", payChannel);
            params.put("pay_model", 1);
            params.put("status", needSign);
            params.put("is_full_screen", 0);
            PayTracker.trackEvent("kf_bubble_prePay_sw", params);
            params = new HashMap<>();
            if (this.hasRealNameInfo) {
                params.put("realname_name", realNameStatus);
                params.put("default_checkbox", isDefault);
                params.put("status", needSign);
                PayTracker.trackEvent("kf_bubble_prePay_monthPay_sw", params);
            }
            this.firstShow = false;
        }
        payMethodView.setVisibility(View.VISIBLE);
        // A new listener replaces the old one on each update, so it always reads the current
        // subject and payParams.
        payMethodView.setListener(new PayItemListener() {
            @Override
            public void onItemClick(int position, UniversalPayItemModel model) {
                switch (model.getItemType()) {
                    // Type 1 acts only when canCancel is set: it marks the row loading, emits
                    // PayMethodEvent with false and swaps the button for its spinner. The row is
                    // marked even when subject is null.
                    case 1:
                        if (model.canCancel) {
                            payMethodView.setLoadingItem(position);
                            if (subject != null) {
                                subject.onNext(new ViewIntent.PayMethodEvent(model.id, false));
                            }
                            showLoading(IUniversalPayView.Action.CLICK_PAY_BTN,
                                    context.getString(R.string.bill_loading));
                        }
                        break;
                    // Type 2 does the same with true, but only when a subject is set.
                    case 2:
                        if (subject != null) {
                            payMethodView.setLoadingItem(position);
                            subject.onNext(new ViewIntent.PayMethodEvent(model.id, true));
                            showLoading(IUniversalPayView.Action.CLICK_PAY_BTN,
                                    context.getString(R.string.bill_loading));
                        }
                        break;
                    // Type 3 emits the item's url with no loading state.
                    case 3:
                        if (subject != null) {
                            subject.onNext(new ViewIntent.PayItemEvent(model.id, model.url));
                        }
                        break;
                    default:
                        break;
                }
                // Updated for every click, including type 1 items that cannot cancel and unknown
                // types.
                payChannel = model.id;
                needSign = model.needSign;
                Map<String, Object> params = new HashMap<>();
                params.put("pay_channel", payChannel);
                if (payParams != null) {
                    params.put("source", payParams.isPrepay ? 1 : payParams.source);
                }
                params.put("pay_model", 1);
                params.put("status", needSign);
                params.put("is_full_screen", 0);
                PayTracker.trackEvent("kf_bubble_prePay_item_ck", params);
            }
        });
        // Items are set after the listener is attached, then the params and amounts follow.
        payMethodView.setItems(items);
        payMethodView.setPayParams(payParams);
        payMethodView.setPayAmount(result.mShouldPayFee);
        payMethodView.setDiscountAmount(result.mPromoFee);
    }

    private void toggleProtocol() {
        // Re-running update and showPayInfo brings payState and the button in line with the new
        // checkbox. For example, with source 1, a link and the box off, payState is 2 and the
        // button is disabled; a click selects the box, update sets 1 and the button is enabled.
        // Nothing re-renders before the model has arrived.
        protocolSwitch.setSelected(!protocolSwitch.isSelected());
        if (viewModel != null && viewModel.mPayModel != null && viewModel.paychannelsModel != null) {
            update(viewModel);
            showPayInfo(viewModel);
            PayTracker.trackEvent("kf_bubble_prePay_agree_ck");
        }
    }

    private void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
        // Clearing the children drops the last fail view, so showErrorView starts from an empty
        // container.
        errorLayout.removeAllViews();
    }

    private void showPayLoading() {
        isPayLoading = true;
        payButton.setVisibility(View.GONE);
        payLoadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) payLoadingView.getDrawable()).start();
        if (viewModel != null && viewModel.mPayModel != null) {
            // Marks the pay as in progress so the next hidePayLoading knows to reset it.
            viewModel.mPayModel.payState = 3;
        }
    }

    private void hidePayLoading() {
        isPayLoading = false;
        payLoadingView.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        payButton.setEnabled(true);
        // Only a loading state of 3 returns to 1; a disabled state of 2 is left as it is.
        if (viewModel != null && viewModel.mPayModel != null
                && viewModel.mPayModel.payState == 3) {
            viewModel.mPayModel.payState = 1;
        }
    }

    /**
     * Leaves payState unchanged; only the view is disabled.
     */
    private void disablePayButton() {
        isPayLoading = false;
        payLoadingView.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        payButton.setEnabled(false);
    }

    /**
     * Replaces the button label with the success text while leaving its enabled state alone.
     */
    private void showPaySuccess() {
        isPayLoading = false;
        payLoadingView.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        payButton.setText(R.string.universal_pay_success);
    }

    @Override
    public void setPublishSubject(PublishSubject<ViewIntent> subject) {
        // Once set, it carries every pay, protocol, quit and channel event.
        this.subject = subject;
    }

    @Override
    public View getView() {
        return this;
    }
}
