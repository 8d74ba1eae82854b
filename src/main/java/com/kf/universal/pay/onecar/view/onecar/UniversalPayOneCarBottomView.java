/*
 * Renders the bottom bar of a pay sheet: the amount, promo and cash texts, a pay button that
 * switches between pay, loading and error states, and a protocol row with a checkbox for channel
 * 308. update() reads the view model, picks the selected channel and the state, and wires the pay
 * and confirm-arrival clicks, while the interface methods let the presenter switch states later. A
 * pay click goes through handlePayClick, which either points a guide bubble at the unticked
 * checkbox, opens a sign-guide dialog, or emits a ViewIntent.PayIntent on the PublishSubject.
 * mViewModel, mSignGuideModel, mProtocolUrl and mFreeCodeGuide carry state between these calls,
 * and setPublishSubject must be called before any pay event can be delivered.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.didichuxing.security.safecollector.SafeCollector;
import com.kf.universal.base.dialog.WithoutCodeGuideDialog;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.base.web.WebActivityIntent;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.SignGuideHelper;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;
import com.kf.universal.pay.onecar.util.HighlightUtil;
import com.kf.universal.pay.onecar.view.base.BottomView;
import com.kf.universal.pay.onecar.view.listener.ISignBubbleGuideListener;
import com.kf.universal.pay.onecar.widget.FreeCodeGuide;
import com.kf.universal.pay.sdk.method.model.SignGuideModel;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UniversalPayOneCarBottomView extends ConstraintLayout
        implements View.OnClickListener, IPublishSubject<ViewIntent>, BottomView {
    private TextView mPriceView;
    private TextView mDiscountView;
    private TextView mCashView;
    private AppCompatTextView mPayButton;
    private ImageView mPayLoading;
    private TextView mDefaultView;
    private TextView mConfirmArrivalView;
    private ConstraintLayout mSignLayout;
    private IUniversalPayView.Action mAction;
    private PublishSubject<ViewIntent> mPublishSubject;
    private Context mContext;
    private UniversalViewModel mViewModel;
    /**
     * Last button text from the model or setPayBtn; updatePayText falls back to it when the
     * replacement text is empty or channel 182 is selected.
     */
    private String mPayBtnText;

    private TextView mProtocolTitle;
    private TextView mProtocolContent;
    private ConstraintLayout mProtocolLayout;
    private ImageView mProtocolCheckbox;
    /**
     * Reset on every update and set only when the selected channel 308 has contracts; onClick
     * opens it from the protocol content.
     */
    private String mProtocolUrl = "";
    private ISignBubbleGuideListener mSignGuideListener;
    /**
     * Sign guide of the selected channel, read at click time, so the null set after a successful
     * sign affects every later pay click.
     */
    private SignGuideModel mSignGuideModel = null;
    /**
     * Created lazily on the first pay click blocked by the unticked checkbox, then reused;
     * dismissed on update, on error dialogs and when the checkbox is tapped.
     */
    private FreeCodeGuide mFreeCodeGuide;
    private UniversalPayParams mPayParams;
    /**
     * Extra listener run after the internal pay handling, not instead of it.
     */
    private View.OnClickListener mPayBtnClickListener;

    public UniversalPayOneCarBottomView(Context context) {
        this(context, null);
    }

    public UniversalPayOneCarBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setSignGuideBubbleListener(ISignBubbleGuideListener listener) {
        mSignGuideListener = listener;
    }

    public void setOnPayBtnClick(View.OnClickListener onPayBtnClick) {
        this.mPayBtnClickListener = onPayBtnClick;
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.universal_payment_bottom_view, this);
        mPriceView = findViewById(R.id.universal_payment_price);
        mDiscountView = findViewById(R.id.universal_payment_discount);
        mCashView = findViewById(R.id.universal_payment_cash);
        mPayButton = findViewById(R.id.universal_payment_pay);
        mPayLoading = findViewById(R.id.universal_payment_pay_loading);
        mDefaultView = findViewById(R.id.universal_payment_default);
        mConfirmArrivalView = findViewById(R.id.universal_payment_confirm_arrival);
        mProtocolLayout = findViewById(R.id.month_pay_protocol_layout);
        mProtocolTitle = findViewById(R.id.month_pay_protocol_title);
        mProtocolCheckbox = findViewById(R.id.month_pay_protocol_checkbox);
        mProtocolContent = findViewById(R.id.month_pay_protocol_content);

        mProtocolContent.setOnClickListener(this);
        mProtocolCheckbox.setOnClickListener(this);
        // A null listener still leaves the layout clickable, so taps on the row outside the
        // checkbox and content do nothing and do not reach the views behind it.
        mProtocolLayout.setOnClickListener(null);
    }

    @Override
    public void update(final UniversalViewModel model) {
        // Any bubble still open from the previous model is closed before the new model is drawn.
        if (null != mFreeCodeGuide) {
            mFreeCodeGuide.dismiss();
        }
        mViewModel = model;
        UniversalViewModel.PayModel payModel = model.mPayModel;
        // With no pay model the method returns after storing the model, so the protocol row,
        // button text and click listeners keep whatever the previous update set.
        if (payModel == null) {
            return;
        }
        // 判断是否展示协议栏
        String protocolTitle = "";
        String protocolContent = "";

        // Cleared here so a channel change away from 308 does not leave an old URL or guide
        // behind.
        mProtocolUrl = "";
        mSignGuideModel = null;
        boolean isShowSign = false;
        if (model.paychannelsModel != null) {
            // Each selected channel overwrites mSignGuideModel; the loop stops early only at a
            // selected 308 with at least one contract. Example: selected 100 then selected 308
            // with contracts stops at 308; a selected 308 with no contracts does not stop it, and
            // the row stays hidden.
            for (UniversalPayItemModel payItemModel : model.paychannelsModel) {
                if (payItemModel.getSelectStatus() != 1) {
                    continue;
                }
                mSignGuideModel = payItemModel.signGuideModel;
                // 单独处理308渠道
                if (payItemModel.id == 308) {
                    if (payItemModel.contracts != null && payItemModel.contracts.size() > 0) {
                        protocolTitle = payItemModel.agreementTitle;
                        protocolContent = payItemModel.contracts.get(0).name;
                        mProtocolUrl = payItemModel.contracts.get(0).url;
                        isShowSign = true;

                        break;
                    }
                }
            }
        }
        if (isShowSign) {
            mProtocolLayout.setVisibility(View.VISIBLE);
            mProtocolTitle.setText(protocolTitle);
            mProtocolContent.setText(protocolContent);
        } else {
            mProtocolLayout.setVisibility(View.GONE);
        }

        // 状态 3：加载中，2：错误
        if (payModel.payState == 3) {
            showLoadingState(model.mPayFee, model.mPromoDesc, "");
        } else if (payModel.payState == 2) {
            showErrorState(model.mPayFee, model.mPromoDesc, "");
        } else {
            // mPayFee is a String, so the deduction fee is appended as text, not added as a
            // number.
            showPayState(model.mPayFee + model.getDeductionFee(), model.mPromoDesc);
            if (mSignGuideListener != null) {
                mSignGuideListener.checkShowGuideBubble(mSignGuideModel);
            }

            // Copied into a final local because the anonymous listener below needs it.
            final boolean hasSignPayChannel = isShowSign;
            // The listener is installed only in the pay state; in loading and error states the
            // listener from an earlier update stays, with the button hidden or disabled.
            mPayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlePayClick(hasSignPayChannel, model, mSignGuideModel);

                    if (mPayBtnClickListener != null) {
                        mPayBtnClickListener.onClick(v);
                    }
                }
            });
        }

        mPayBtnText = payModel.buttonText;
        mPayButton.setText(payModel.buttonText);
        // Tapping confirm-arrival emits a PayIntent with false before tracking, through
        // trackCashPayClick.
        mConfirmArrivalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackCashPayClick(model);
            }
        });
    }

    public void updatePayText(String text) {
        // An empty text, or a selected channel 182, restores the stored button text instead.
        if (TextUtils.isEmpty(text) || hasSelectedChannel182()) {
            mPayButton.setText(mPayBtnText);
        } else {
            mPayButton.setText(text);
        }
    }

    private boolean hasSelectedChannel182() {
        if (mViewModel == null || mViewModel.paychannelsModel == null) {
            return false;
        }
        for (UniversalPayItemModel item : mViewModel.paychannelsModel) {
            if (item.id == 182 && item.getSelectStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The checks run in order: an unticked 308 checkbox shows the bubble and emits nothing, then a
     * sign guide with text opens the dialog, and otherwise a PayIntent with false is emitted. The
     * click is tracked first in every case.
     */
    private void handlePayClick(boolean hasSignPayChannel,
                                UniversalViewModel model, SignGuideModel signGuideModel) {
        trackPayClick(model);
        if (hasSignPayChannel && !mProtocolCheckbox.isSelected()) {
            if (null == mFreeCodeGuide) {
                mFreeCodeGuide = new FreeCodeGuide(mContext);
            }
            mFreeCodeGuide.show(mProtocolCheckbox);
        } else if (signGuideModel != null && !TextUtils.isEmpty(signGuideModel.getGuideText()) && getContext() instanceof FragmentActivity) {
            // The fee is prefixed with a fixed literal to form the dialog's direct-payment label.
            final String payFee = "直接支付" + model.mPayFee;
            final WithoutCodeGuideDialog dialog = new WithoutCodeGuideDialog();
            dialog.setData(signGuideModel, payFee, new WithoutCodeGuideDialog.PaymentModeCallback() {
                @Override
                public void onClickPayment(int result) {
                    handleDialogResult(signGuideModel, dialog, result);
                }
            });
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "WithoutCodeGuideDialog");
            trackSignGuide("kf_pay_end_pay_popop_sw", signGuideModel);
        } else {
            cancelPay();
        }
    }

    private void handleDialogResult(SignGuideModel signGuideModel, WithoutCodeGuideDialog dialog, int result) {
        // Only result 1 starts signing; every other result emits a PayIntent with false.
        if (result == 1) {
            SignGuideHelper.INSTANCE.doSign(getContext(), signGuideModel,
                    new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            // The Boolean passed to the callback is not read, so the guide is
                            // cleared, the dialog closed and a PayIntent with true emitted
                            // whatever it holds.
                            mSignGuideModel = null;
                            dialog.dismiss();
                            emitPayEvent(true);
                            return null;
                        }
                    });
        } else {
            cancelPay();
        }
    }

    private void cancelPay() {
        emitPayEvent(false);
    }

    private void emitPayEvent(final boolean isConfirm) {
        // With no subject set, the event is dropped with nothing to report it.
        if (mPublishSubject != null) {
            ViewIntent.PayIntent event =
                    new ViewIntent.PayIntent(isConfirm);
            mPublishSubject.onNext(event);
        }
    }

    private void trackPayClick(UniversalViewModel model) {
        UniversalPayItemModel selectedPayItem = null;
        if (model.paychannelsModel != null) {
            for (UniversalPayItemModel item : model.paychannelsModel) {
                // There is no break, so the last selected channel is the one reported.
                if (item.getSelectStatus() == 1) {
                    selectedPayItem = item;
                }
            }
        }
        Map<String, Object> params = new HashMap<>();

        if (mPayParams != null) {
            params.put("order_id", mPayParams.oid);
            params.put("business_id", mPayParams.bid);
        }

        if (selectedPayItem != null) {
            if (!TextUtils.isEmpty(selectedPayItem.realNameStatus)) {
                params.put("realname_status", selectedPayItem.realNameStatus);
            }
            params.put("pay_channel", selectedPayItem.id);
            params.put("status", selectedPayItem.needSign);
        }

        // 1 marks the pay button path; trackCashPayClick sends 2 for the confirm-arrival path.
        params.put("cash_show_status", 1);
        int detailId = 0;
        if (model.mTotalFeeList != null) {
            for (UniversalViewModel.DeductionItemModel item : model.mTotalFeeList) {
                // detail_id becomes 2008 when any deduction item has that channel id, otherwise it
                // stays 0.
                if (item.channelId == 2008) {
                    detailId = item.channelId;
                }
            }
        }
        params.put("detail_id", detailId);
        PayTracker.trackEvent("kf_pay_payIt_ck", params);
    }

    @Override
    public void showLoading(IUniversalPayView.Action action, String message) {
        mAction = action;
        // A pay-button load keeps the current amounts in view; every other action blanks them and
        // shows the loading message instead.
        if (action == IUniversalPayView.Action.CLICK_PAY_BTN) {
            showLoadingState(mViewModel != null ? mViewModel.mPayFee : "",
                    mViewModel != null ? mViewModel.mPromoDesc : "", "");
        } else {
            final String msg = mContext.getString(R.string.bill_loading);
            showLoadingState("", "", msg);
        }
    }

    @Override
    public void showErrorView(ErrorMessage errorMessage) {
        final String msg = mContext.getString(R.string.bill_error);

        // Amounts are blanked and the button is disabled through showErrorState.
        showErrorState("", "", msg);

        // 有二次confirm框的错误，我们不展示
        if (errorMessage != null && errorMessage.confirmBtn != null) {
            String text = errorMessage.confirmBtn.text;
            View.OnClickListener listener = errorMessage.confirmBtn.listener;
            if (!TextUtils.isEmpty(text) && listener != null) {
                // The bar stays hidden until showContent sets it visible again.
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void showErrorDialog(ErrorMessage errorMessage) {
        if (null != mFreeCodeGuide) {
            mFreeCodeGuide.dismiss();
        }
        showErrorView(errorMessage);
    }

    @Override
    public void showSuccess() {
        setVisibility(GONE);
    }

    @Override
    public void showContent() {
        // Uses the same fee text as the pay state in update, with an empty string when there is no
        // model.
        final String payFee = mViewModel != null ?
                mViewModel.mPayFee + mViewModel.getDeductionFee() : "";
        showPayState(payFee, mViewModel != null ? mViewModel.mPromoDesc : "");
        setVisibility(VISIBLE);
    }

    @Override
    public void setCashText(String cashText) {
        // Visibility changes only from VISIBLE to GONE or back, so an INVISIBLE cash view stays
        // INVISIBLE whatever the text.
        if (mCashView.getVisibility() == VISIBLE && TextUtils.isEmpty(cashText)) {
            mCashView.setVisibility(GONE);
        } else if (mCashView.getVisibility() == GONE && !TextUtils.isEmpty(cashText)) {
            mCashView.setVisibility(VISIBLE);
        }
        mCashView.setText(HighlightUtil.highlight(cashText,
                mContext.getResources().getColor(R.color.color_FFD843)));
    }

    private void showLoadingState(String fee, String promoDesc, String defaultMsg) {
        notifyGuideHidden();
        // An empty message leaves the default view as it was, so a message shown earlier stays
        // visible.
        if (!"".equals(defaultMsg)) {
            mDefaultView.setText(defaultMsg);
            mDefaultView.setVisibility(VISIBLE);
        }
        mPayButton.setVisibility(GONE);
        mPayLoading.setVisibility(VISIBLE);

        setAmountTexts(fee, promoDesc);

        ((AnimationDrawable) mPayLoading.getDrawable()).start();

        if (mViewModel != null && mViewModel.mPayModel != null) {
            // Marking the model as loading lets showPayState later move it back to 1.
            mViewModel.mPayModel.payState = 3;
        }
    }

    private void showPayState(String fee, String promoDesc) {
        mDefaultView.setVisibility(GONE);
        mPayLoading.setVisibility(GONE);
        mPayButton.setVisibility(VISIBLE);
        mPayButton.setEnabled(true);

        setAmountTexts(fee, promoDesc);

        if (mViewModel != null && mViewModel.mPayModel != null) {
            // Only the loading state 3 is reset to 1; an error state 2 is left in the model.
            if (mViewModel.mPayModel.payState == 3) {
                mViewModel.mPayModel.payState = 1;
            }
        }
    }

    private void showErrorState(String fee, String promoDesc, String defaultMsg) {
        notifyGuideHidden();
        if (!"".equals(defaultMsg)) {
            mDefaultView.setText(defaultMsg);
            mDefaultView.setVisibility(VISIBLE);
        }
        mPayLoading.setVisibility(GONE);
        mPayButton.setVisibility(VISIBLE);
        // In the error state the button stays visible but cannot be tapped, and payState is not
        // changed.
        mPayButton.setEnabled(false);

        setAmountTexts(fee, promoDesc);
    }

    private void setAmountTexts(String fee, String promoDesc) {
        SpannableStringBuilder text = HighlightUtil.highlightWithNumber(fee, 0.0F, 1.0F, 36, 36, null);
        mPriceView.setText(text);
        mDiscountView.setText(promoDesc);
    }

    @Override
    public void setPayParams(UniversalPayParams mPayParams) {
        this.mPayParams = mPayParams;
    }

    @Override
    public void setPayBtn(String mPayBtnText) {
        // Becomes the fallback used by updatePayText as well as the shown text.
        this.mPayBtnText = mPayBtnText;
        this.mPayButton.setText(mPayBtnText);
    }

    @Override
    public void showConfirmArrival() {
        // Shows only the confirm-arrival view; no method in this class hides it again.
        mConfirmArrivalView.setVisibility(VISIBLE);
        mPriceView.setVisibility(GONE);
        mDiscountView.setVisibility(GONE);
        mCashView.setVisibility(GONE);
        mPayButton.setVisibility(GONE);
        notifyGuideHidden();
        mPayLoading.setVisibility(GONE);
        mDefaultView.setVisibility(GONE);
    }

    private void notifyGuideHidden() {
        if (mSignGuideListener != null) {
            mSignGuideListener.hideGuideBubble();
        }
    }

    @Override
    public void setPublishSubject(PublishSubject<ViewIntent> publishSubject) {
        mPublishSubject = publishSubject;
    }

    @Override
    public void setViewEnabled(boolean enabled) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.month_pay_protocol_content) {
            // An empty URL means the selected channel had no contract link, so nothing opens.
            if (!TextUtils.isEmpty(mProtocolUrl)) {
                WebActivityIntent intent = new WebActivityIntent();
                intent.setWebUrl(mProtocolUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The web intent is limited to this app's own package.
                intent.setPackage(SafeCollector.getPackageName(mContext));
                mContext.startActivity(intent);
            }
        } else if (id == R.id.month_pay_protocol_checkbox) {
            if (null != mFreeCodeGuide) {
                mFreeCodeGuide.dismiss();
            }
            // The checkbox state lives in the view's selected flag, which handlePayClick reads to
            // decide whether the pay click is allowed.
            mProtocolCheckbox.setSelected(!mProtocolCheckbox.isSelected());
            Map<String, Object> map = new HashMap<>();
            // Reports 1 when the tap ticks the box and 0 when it unticks it.
            map.put("authorization_status", mProtocolCheckbox.isSelected() ? 1 : 0);
            PayTracker.trackEvent("fin_pay_xzyf_cashier_policy_selectbox_ck", map);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    private void trackCashPayClick(UniversalViewModel model) {
        // Emits a PayIntent with false before the tracking below, so confirm-arrival always sends
        // a pay event if a subject is set.
        cancelPay();
        UniversalPayItemModel selectedPayItem = null;
        if (model.paychannelsModel != null) {
            for (UniversalPayItemModel item : model.paychannelsModel) {
                // As in trackPayClick, the last selected channel wins.
                if (item.getSelectStatus() == 1) {
                    selectedPayItem = item;
                }
            }
        }
        Map<String, Object> params = new HashMap<>();

        if (mPayParams != null) {
            params.put("order_id", mPayParams.oid);
            params.put("business_id", mPayParams.bid);
        }

        if (selectedPayItem != null) {
            if (!TextUtils.isEmpty(selectedPayItem.realNameStatus)) {
                params.put("realname_status", selectedPayItem.realNameStatus);
            }
            params.put("pay_channel", selectedPayItem.id);
            params.put("status", selectedPayItem.needSign);
        }

        params.put("cash_show_status", 2);
        int detailId = 0;
        if (model.mTotalFeeList != null) {
            for (UniversalViewModel.DeductionItemModel item : model.mTotalFeeList) {
                if (item.channelId == 2008) {
                    detailId = item.channelId;
                }
            }
        }
        params.put("detail_id", detailId);
        PayTracker.trackEvent("kf_pay_payIt_ck", params);
    }

    /**
     * Reports that the free-code bubble was shown for the given guide.
     */
    public void onFreeCodeBubbleShown(SignGuideModel signGuideModel) {
        trackSignGuide("kf_pay_end_freecode_bubble_sw", signGuideModel);
    }

    /**
     * Reports a tap on the free-code bubble for the given guide.
     */
    public void onFreeCodeBubbleClicked(SignGuideModel signGuideModel) {
        trackSignGuide("kf_pay_end_freecode_bubble_ck", signGuideModel);
    }

    /**
     * signGuideModel is read without a null check, so callers must pass a non-null guide;
     * handlePayClick does so only after its own null check.
     */
    private void trackSignGuide(String key, SignGuideModel signGuideModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_allowance", signGuideModel.isAllowance);
        params.put("pay_channel", signGuideModel.channelId);
        PayTracker.trackEvent(key, params);
    }

}
