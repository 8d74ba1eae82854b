/*
 * Builds a booking prepay panel from one inflated layout, then detaches its card and bottom bar so
 * a host can place them, while the error, loading and pay-method parts stay inside this layout. A
 * presenter drives it through the PrepayView calls: update stores the view model and fills the
 * pay-method list, showPayInfo sets fee text and button state, and showLoading, showErrorView,
 * showContent and showSuccess switch between loading, error and content states. Button, protocol,
 * close and method-item clicks become ViewIntent values and tracking events. payChannel and
 * payStatus are shared by the item listener and the pay button, so tracking reports the last
 * chosen channel.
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

import androidx.fragment.app.FragmentManager;

import com.kf.universal.base.track.PayTracker;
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
import java.util.List;
import java.util.Map;

/**
 * Booking prepay panel whose card and bottom bar are handed out separately through getView and
 * getBottomView; user actions go out as ViewIntent values on the subject set by
 * setPublishSubject.
 */
public class BookingPrepayView extends UniversalPaymentBaseLinearLayout
        implements View.OnClickListener, PrepayView {
    /**
     * Holds one freshly built fail-state view while an error shows; it is emptied whenever the
     * error view is hidden.
     */
    private LinearLayout errorLayout;
    private View contentView;
    private UniversalLoadingStateView loadingStateView;
    private TextView payButton;
    private ImageView loadingImage;
    private TextView feeValueText;
    private TextView feeSymbolText;
    private TextView feeOriginText;
    private UniversalPayThirdView payThirdView;

    /**
     * Last model passed to update; the protocol click and the payState bookkeeping in
     * showPayLoading and showPayReady read it.
     */
    private UniversalViewModel viewModel;

    private UniversalPayParams payParams;
    private PublishSubject<ViewIntent> eventSubject;
    /**
     * Card and bottom bar are pulled out of the inflated tree in initView so the caller can attach
     * them wherever it likes.
     */
    private View cardView;
    private View bottomView;

    /**
     * Id of the chosen channel; 0 means none chosen yet, which lets updatePayChannels pick a
     * default.
     */
    private int payChannel;
    /**
     * needSign of the chosen channel, reported as "status" in every tracking event.
     */
    private int payStatus;
    /**
     * Makes the show event fire once per instance, on the first update that has at least one
     * channel.
     */
    private boolean firstShow = true;

    private Context context;

    /**
     * The context is kept for the string lookup inside the item listener; every view is looked up
     * once, during construction.
     */
    public BookingPrepayView(Context context, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.booking_prepay_layout, this);

        contentView = findViewById(R.id.universal_prepay_content);
        errorLayout = findViewById(R.id.universal_prepay_error_layout);
        feeValueText = findViewById(R.id.universal_prepay_fee_value);
        feeSymbolText = findViewById(R.id.universal_prepay_fee_symbol);
        feeOriginText = findViewById(R.id.universal_prepay_fee_origin);
        payThirdView = findViewById(R.id.universal_prepay_pay_method);
        payThirdView.getFinPayDelegate().addSceneType(2);

        payButton = findViewById(R.id.universal_prepay_btn);
        loadingImage = findViewById(R.id.universal_prepay_btn_loading);
        loadingStateView = findViewById(R.id.universal_prepay_loading);
        // Vertical padding of 50dp each side; at density 3.0 this becomes 150 px.
        loadingStateView.setPadding(0, dpToPx(50), 0, dpToPx(50));
        payButton.setOnClickListener(this);

        cardView = findViewById(R.id.universal_prepay_card);
        // A view that still has a parent cannot be added to another ViewGroup, so the card is
        // detached here before getView hands it out.
        if (cardView.getParent() != null ) {
            ((ViewGroup)cardView.getParent()).removeView(cardView);
        }

        bottomView = findViewById(R.id.booking_bottom_bar);
        if (bottomView.getParent() != null ) {
            ((ViewGroup)bottomView.getParent()).removeView(bottomView);
        }
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // The cast truncates: 50dp at density 1.5 gives 75, and 1dp at density 1.75 gives 1.
        return (int) (dp * scale);
    }

    @Override
    public View getView() {
        return cardView;
    }

    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every control handled below, not only the pay button.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.universal_prepay_btn) {
            if (eventSubject != null) {
                // The intent goes out before tracking, and tracking still fires when no subject
                // has been set.
                eventSubject.onNext(new ViewIntent.PayIntent(false));
            }
            Map<String, Object> param = new HashMap<>();
            // 预支付时 source 记为 1
            if (payParams != null) {
                // When payParams is null, the event carries no "source" key at all.
                param.put("source", payParams.isPrepay ? 1 : payParams.source);
            }
            param.put("pay_channel", payChannel);
            // pay_model 2 and is_full_screen 0 are fixed for this panel; the item-click and show
            // events send the same values.
            param.put("pay_model", 2);
            param.put("status", payStatus);
            param.put("is_full_screen", 0);
            PayTracker.trackEvent("kf_bubble_prePay_ok_ck", param);
        } else if (id == R.id.universal_prepay_protocol_url) {
            // Relies on update having stored a model before the protocol link can be tapped.
            UniversalViewModel.ProtocolModel protocolModel = viewModel.mProtocolModel;
            if (protocolModel != null) {
                if (eventSubject != null) {
                    eventSubject.onNext(new ViewIntent.ProtocolClickEvent(protocolModel.link));
                }
            }
        } else if (id == R.id.universal_prepay_close) {
            if (eventSubject != null) {
                eventSubject.onNext(ViewIntent.QuitIntent.INSTANCE);
            }
        }
    }

    @Override
    public void setPayParams(UniversalPayParams params) {
        this.payParams = params;
    }

    @Override
    public void showPayInfo(UniversalViewModel viewModel) {
        if (viewModel == null || viewModel.mPayModel == null) {
            return;
        }
        UniversalViewModel.PayModel payModel = viewModel.mPayModel;
        // payState 1, 2 and 3 map to ready, disabled and loading; any other value leaves the
        // button state as it was.
        if (payModel.payState == 1) {
            showPayReady();
        } else if (payModel.payState == 2) {
            showPayDisabled();
        } else if (payModel.payState == 3) {
            showPayLoading();
        }
        // Text is applied only when the button is visible, so in state 3, where showPayLoading
        // hides it, the label is left unchanged.
        if (payButton.getVisibility() == VISIBLE) {
            payButton.setText(payModel.buttonText);
        }
    }

    @Override
    public void showPayInfo(UniversalViewModel viewModel, String amount) {
        if (viewModel.mPrePayFeeMessage == null) {
            return;
        }

        if (TextUtils.isEmpty(amount)) {
            // 展示预支付费用
            feeValueText.setText(viewModel.mPrePayFeeMessage.value);
            feeOriginText.setText("");
        } else {
            // 展示传入金额，原费用以删除线展示
            feeValueText.setText(amount);
            if (payParams.isOriginShow) {
                feeOriginText.setText(
                        HighlightUtil.strikethrough(getResources().getString(R.string.prepay_origin_fee,
                                viewModel.mPrePayFeeMessage.value)));
            }
        }
        // The currency symbol comes from the prepay fee message in both branches, even when an
        // explicit amount is shown.
        feeSymbolText.setText(viewModel.mPrePayFeeMessage.symbol);
    }

    @Override
    public FinPayDelegate getFinPayDelegate() {
        return payThirdView.getFinPayDelegate();
    }

    @Override
    public void showLoading(IUniversalPayView.Action action, String msg) {
        // Clearing the error first keeps a loading state from appearing on top of an old error.
        hideErrorView();
        // Only CLICK_PAY_BTN keeps the content and swaps the button for the spinner; GET_PAY_INFO
        // and every other action hide the content behind the full-panel loader.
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
        if (error == null) {
            return;
        }

        // Everything except the error layout is hidden: loader, spinner, button and content.
        hideLoadingState();
        loadingImage.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        errorLayout.setVisibility(VISIBLE);
        // Emptying first keeps repeated errors from stacking several fail-state views.
        errorLayout.removeAllViews();

        UniversalFailStateView failStateView = new UniversalFailStateView(this.getContext());
        // These fields are overwritten on the caller's own ErrorMessage object, so the caller sees
        // the changed code and message too.
        error.errorCode = -1; // 屏蔽后端描述，使用本地失败文案
        error.message = getResources().getString(R.string.universal_payment_booking_prepay_fail);
        failStateView.setupView(error);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorLayout.addView(failStateView, layoutParams);

    }

    @Override
    public void showErrorDialog(ErrorMessage error) {
        // show in error view
        showErrorView(error);
    }

    @Override
    public void showSuccess() {
        // The button shows the success label but keeps whatever enabled flag it already had.
        hideErrorView();
        showPaySuccess();
        errorLayout.setVisibility(GONE);
    }

    @Override
    public void showContent() {
        // Order matters: hideLoadingState makes the content and button visible, then showPayReady
        // hides the spinner, enables the button and turns a stored state 3 back into 1.
        hideLoadingState();
        showPayReady();
        hideErrorView();
    }


    @Override
    public void update(UniversalViewModel viewModel) {
        if (viewModel == null) {
            // A null model is ignored and the previous model stays in use.
            return;
        }
        this.viewModel = viewModel;
        updatePayChannels(viewModel);
    }

    @Override
    public void setViewEnabled(boolean isEnabled) {
        // The flag is inverted, so disabling the view turns interception on in the base layout.
        setIntercept(!isEnabled);
    }

    @Override
    public void setPublishSubject(PublishSubject<ViewIntent> eventSubject) {
        this.eventSubject = eventSubject;
    }

    // 更新支付渠道，主渠道放在上方，次渠道放在下方
    private void updatePayChannels(UniversalViewModel viewModel) {
        List<UniversalPayItemModel> payItemModelList = viewModel.paychannelsModel;
        List<UniversalPayItemModel> payItems = new ArrayList<>();
        List<UniversalPayItemModel> primaryItems = UniversalViewModel.getNormalChannels(payItemModelList);
        List<UniversalPayItemModel> secondaryItems = UniversalViewModel.getOtherChannels(payItemModelList);
        // With both lists empty, the method list is hidden and returns early, so the listener,
        // amounts and show tracking are not touched.
        if (CheckNullUtil.checkListEmpty(primaryItems) && CheckNullUtil.checkListEmpty(secondaryItems)) {
            payThirdView.setVisibility(GONE);
            return;
        }
        payItems.addAll(primaryItems);
        payItems.addAll(secondaryItems);

        // 尚未选择渠道时，默认选中列表中第一个类型为 1 的渠道
        if (payItemModelList != null && payChannel == 0) {
            for (UniversalPayItemModel item : payItemModelList) {
                if (item != null && item.getItemType() == 1) {
                    payChannel = item.id;
                    payStatus = item.needSign;
                    break;
                }
            }
        }

        payThirdView.setVisibility(VISIBLE);
        payThirdView.setListener(new PayItemListener() {
            @Override
            public void onItemClick(final int position, final UniversalPayItemModel item) {
                // Type 1 is a direct method that can be blocked, type 2 does the same with the
                // second flag set to true, and type 3 opens a secondary entry with the item's url
                // and no loading state.
                switch (item.getItemType()) {
                    case 1: {
                        // 不可取消模式下，直接禁止点击
                        if (!item.canCancel) {
                            // This break leaves only the switch, so even a blocked item still
                            // becomes the chosen channel and is tracked below.
                            break;
                        }
                        payThirdView.setLoadingItem(position);
                        if (eventSubject != null) {
                            eventSubject.onNext(new ViewIntent.PayMethodEvent(item.id, false));
                        }

                        // Shows the button spinner; showLoading does not use the message argument.
                        showLoading(IUniversalPayView.Action.CLICK_PAY_BTN, context.getString(R.string.bill_loading));
                        break;
                    }
                    case 2: {
                        if (eventSubject != null) {
                            payThirdView.setLoadingItem(position);
                            eventSubject.onNext(new ViewIntent.PayMethodEvent(item.id, true));
                            showLoading(IUniversalPayView.Action.CLICK_PAY_BTN, context.getString(R.string.bill_loading));
                        }
                        break;
                    }
                    case 3: {
                        if (eventSubject != null) {
                            // 次级通道入口
                            eventSubject.onNext(new ViewIntent.PayItemEvent(item.id, item.url));
                        }
                        break;
                    }
                    default:
                        break;
                }

                // Runs after the switch for every item type, including unknown ones, so the next
                // pay-button event reports this channel.
                payChannel = item.id;
                payStatus = item.needSign;

                Map<String, Object> param = new HashMap<>();
                param.put("pay_channel", payChannel);
                if (payParams != null) {
                    param.put("source", payParams.isPrepay ? 1 : payParams.source);
                }
                param.put("pay_model", 2);
                param.put("status", payStatus);
                param.put("is_full_screen", 0);
                PayTracker.trackEvent("kf_bubble_prePay_item_ck", param);
            }
        });
        // The list receives the items, params and amounts on each update that has channels, after
        // the new listener is set.
        payThirdView.setItems(payItems);
        payThirdView.setPayParams(payParams);
        payThirdView.setPayAmount(viewModel.mShouldPayFee);
        payThirdView.setDiscountAmount(viewModel.mPromoFee);
        // Unlike the click events, the show event carries no "source" key.
        if (firstShow) {
            Map<String, Object> param = new HashMap<>();
            param.put("pay_model", 2);
            param.put("pay_channel", payChannel);
            param.put("status", payStatus);
            param.put("is_full_screen", 0);
            PayTracker.trackEvent("kf_bubble_prePay_sw", param);

            firstShow = false;
        }
    }

    private void hideErrorView() {
        errorLayout.setVisibility(GONE);
        errorLayout.removeAllViews();
    }

    private void showPayLoading() {
        payButton.setVisibility(GONE);

        loadingImage.setVisibility(VISIBLE);
        // The cast requires the layout to give this ImageView an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();

        if (viewModel != null && viewModel.mPayModel != null) {
            // Recording state 3 in the model is what lets showPayReady tell afterwards that a
            // payment had been loading.
            viewModel.mPayModel.payState = 3;
        }
    }

    private void showPayReady() {
        loadingImage.setVisibility(GONE);
        payButton.setVisibility(VISIBLE);
        payButton.setEnabled(true);

        // Only the loading state is reset to ready; a disabled state 2 keeps its value.
        if (viewModel != null && viewModel.mPayModel != null && viewModel.mPayModel.payState == 3) {
            viewModel.mPayModel.payState = 1;
        }
    }

    private void showPayDisabled() {
        loadingImage.setVisibility(GONE);
        payButton.setVisibility(VISIBLE);
        payButton.setEnabled(false);
    }

    private void showPaySuccess() {
        loadingImage.setVisibility(GONE);
        payButton.setVisibility(VISIBLE);
        // Only the label changes; the enabled flag is left as it was.
        payButton.setText(R.string.universal_pay_success);
    }

    // 构造的旋转动画未被启动
    private void showLoadingState() {
        payButton.setVisibility(GONE);
        contentView.setVisibility(GONE);
        // Acting only when the loader is not yet visible makes repeated calls leave its state
        // alone.
        if (loadingStateView.getVisibility() != VISIBLE) {
            RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                   Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            loadingStateView.setState(UniversalLoadingStateView.State.LOADING_STATE);
            loadingStateView.setVisibility(VISIBLE);
        }
    }

    private void hideLoadingState() {
        // Any animation on the loader is cleared before hiding it; content and button come back,
        // but the button spinner is left as it was.
        loadingStateView.clearAnimation();

        loadingStateView.setVisibility(View.GONE);
        contentView.setVisibility(VISIBLE);
        payButton.setVisibility(VISIBLE);
    }
}
