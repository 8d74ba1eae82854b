/*
 * Runs a payment cashier screen. It builds the main view and either requests the pay info or takes
 * the answer passed in with the params. Each answer, handled in onPayInfoEvent, drives one
 * decision from the balance and bank card lists: open the bind-card web page, open the card list,
 * open the password screen, or start payment directly. onActivityResult takes results from the
 * card list, password, bind-card and coupon screens, updates the selection flags held in payInfo,
 * and sends a new request built from buildDetailsJson. The flags moneyNotEnough, noCoupon and
 * discountChanged carry state between these rounds, and start must run first because it sets
 * mainView, activity and payCallback.
 */
package com.fennevex.pay.pay.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.PayStatusChecker;
import com.fennevex.pay.pay.contract.ICashierPresenter;
import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.FinPayBalance;
import com.fennevex.pay.pay.model.FinPayCardInfo;
import com.fennevex.pay.pay.model.FinPayCardItem;
import com.fennevex.pay.pay.model.FinPayCouponInfo;
import com.fennevex.pay.pay.model.FinPayDiscount;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.fennevex.pay.pay.net.PayRequestManager;
import com.fennevex.pay.pay.net.response.FinPayPayInfoResponse;
import com.fennevex.pay.pay.password.presenter.PayPasswordPresenter;
import com.fennevex.pay.pay.presenter.BasePresenter;
import com.fennevex.pay.pay.util.ChannelUtil;
import com.fennevex.pay.pay.util.OmegaUtils;
import com.fennevex.pay.pay.view.FinPayMainView;
import com.fennevex.pay.pay.view.RecordResult2;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashierPresenter extends BasePresenter<RecordResult2> implements ICashierPresenter {
    /**
     * Result codes set on the activity as it finishes: finishSuccess sets RESULT_SUCCESS and
     * finishFailed sets RESULT_FAILED, while RESULT_PENDING is not set in this class.
     */
    public static final int RESULT_SUCCESS = 4609;
    public static final int RESULT_PENDING = 4610;
    public static final int RESULT_FAILED = 4611;

    /**
     * Request codes passed to startPresenter; onActivityResult switches on these and on
     * bindCardRequestCode (4355), so all four values must stay distinct.
     */
    public static final int REQUEST_CARD = 4353;
    public static final int REQUEST_BALANCE = 4354;
    public static final int REQUEST_COUPON = 4356;

    private RecordResult2 mainView;
    private FinPayTask.CallBack payCallback;
    private CouponSelectPresenter couponPresenter;

    /**
     * This field can be a switch case label because it is a final field with a constant
     * initializer, which makes it a compile-time constant.
     */
    private final int bindCardRequestCode = 4355;
    private FinPaySDKPayParamsWrapper payParams;

    /**
     * Detail string sent with the first pay info request and with every sendPayRequest(true, ...)
     * retry; it is taken from the params and never rebuilt here.
     */
    public String selectedDetail;
    /**
     * Latest pay info. Each answer in onPayInfoEvent replaces it, and card, balance and coupon
     * choices edit it in place.
     */
    private FinPayGetPayInfo payInfo;
    private Activity activity;
    private boolean cardSelected = false;
    /**
     * Set when the password screen returns 12291, so the next pay info answer opens the card list
     * instead of paying; it is cleared there.
     */
    private boolean moneyNotEnough = false;
    /**
     * Passed to showPayInfo; it becomes true only when a chosen coupon has a null unique_id.
     */
    private boolean noCoupon = false;
    /**
     * While true, buildDetailsJson leaves the discount entry out of the details it sends.
     */
    private boolean discountChanged = false;

    public CashierPresenter(FinPaySDKPayParamsWrapper payParams) {
        this.payParams = payParams;
        selectedDetail = payParams == null ? null : payParams.selectedDetail;
        payInfo = (payParams == null || payParams.payInfoResponse == null) ?
                null : payParams.payInfoResponse.payInfo;
    }

    @Override
    public void start() {
        // The view and activity are created only when a context exists, and the cast requires that
        // context to be an Activity.
        if (getContext() != null) {
            mainView = new FinPayMainView(getContext());
            activity = (Activity) getContext();
        }
        mainView.setPresenter(this);
        setView(mainView);
        payCallback = FinPayTask.getInstance().getPayListener();


        // Pay info passed in with the params is used as is: it comes in as the first request's
        // answer would, and no first request is sent. The loading state is shown in both cases.
        if (payInfo == null) {
            sendPayRequest(true, null);
        } else {
            EventManager.getInstance().postEvent(PayRequestManager.EVENT_PAY_INFO, payParams.payInfoResponse);
        }
        mainView.showLoading();
    }

    @Override
    public void openCardPage() {
        goToNextStep();
    }

    @Override
    public void showCouponSelect(FinPayCouponInfo couponInfo) {
        // The coupon presenter receives the current selection from buildDetailsJson, which is null
        // when nothing is selected.
        mainView.hideLoading();
        couponPresenter = new CouponSelectPresenter(buildDetailsJson());
        startPresenter(couponPresenter, REQUEST_COUPON, couponInfo);
    }

    @Override
    public void onCouponSelected(FinPayCouponInfo mCoupon) {
        // couponPresenter is set only in showCouponSelect, so that method must have run before a
        // coupon can be appended.
        couponPresenter.appendCoupons(mCoupon);
    }

    @Override
    public void onNextClicked() {
        // Passing true here means a list whose only enabled card is the bind-card entry also
        // starts the bind flow. Failing that, with nothing selectable the card list opens;
        // otherwise payment starts.
        if (canPayDirectly(true)) {
            startBindCardFlow();
        } else if (!hasSelectablePayMethod()) {
            goToNextStep();
        } else {
            handlePayment();
        }
    }

    @Override
    public void showNoCoupon() {
        mainView.showLoading();
        com.fennevex.pay.pay.net.PayRequestManager.getInstance()
                .requestCouponInfo("didipay_event_get_coupon_info_main_view", buildDetailsJson(), 1);
    }

    @Override
    public void finishSuccess() {
        // Sets the success result and finishes the activity before telling the pay callback.
        activity.setResult(RESULT_SUCCESS);
        activity.finish();
        if (payCallback != null) payCallback.onCancel();
    }

    @Override
    public void clearActivity() {
        activity = null;
    }

    public void finishFailed() {
        if (activity != null) {
            activity.setResult(RESULT_FAILED);
            activity.finish();
        }
        if (payCallback != null) payCallback.onCancel();
    }

    public void onPayInfoEvent(final FinPayPayInfoResponse payInfoResponse) {

        // payInfo is replaced before the success check, so a failed answer also overwrites the
        // previous pay info.
        payInfo = payInfoResponse.payInfo;

        if (payInfoResponse.isSuccess()) {

            if (payInfoResponse.isPaid()) {
                mainView.showEmptyView();
            } else {
                mainView.showPayInfo(payInfoResponse.payInfo, noCoupon);
                // With false, any enabled card, including the bind-card entry, counts as a usable
                // method, so the bind flow starts only when no balance or card is enabled.
                if (canPayDirectly(false)) {
                    startBindCardFlow();
                } else {
                    // moneyNotEnough forces the card list once after a short-balance result, even
                    // when a selectable method exists.
                    if (!hasSelectablePayMethod() || moneyNotEnough) {
                        goToNextStep();
                        moneyNotEnough = false;
                    } else {
                        handlePayment();
                    }
                }
            }
        } else {

            // On error, close finishes with the success result and retry sends the first-style
            // request with selectedDetail again.
            mainView.showError(payInfoResponse.error_msg, new FinPayErrorStateView.OnErrorActionListener() {
                @Override
                public void onClose() {
                    finishSuccess();
                }

                @Override
                public void onRetry() {
                    sendPayRequest(true, null);
                }
            });
        }
    }

    private boolean isDiscountSelected() {
        // True only when a discount exists and both display_type and selected are the string "1".
        return payInfo.discount != null && "1".equals(payInfo.discount.display_type) && "1".equals(payInfo.discount.selected);
    }

    /**
     * needDetail chooses between selectedDetail and an empty detail string. The token is a
     * bind-card token or null.
     */
    private void sendPayRequest(boolean needDetail, String token) {
        mainView.showLoading();
        if (needDetail) {
            com.fennevex.pay.pay.net.PayRequestManager.getInstance().requestPayInfo(selectedDetail, token);

        } else {
            com.fennevex.pay.pay.net.PayRequestManager.getInstance().requestPayInfo("", token);
        }
    }

    /**
     * Unlike sendPayRequest, this shows the pay loading state and sends the current selection from
     * buildDetailsJson, which may be null.
     */
    private void sendOrderRequest(boolean needDetail, String token) {
        mainView.showPayLoading();
        if (needDetail) {
            com.fennevex.pay.pay.net.PayRequestManager.getInstance().requestPayInfo(buildDetailsJson(), token);

        } else {
            com.fennevex.pay.pay.net.PayRequestManager.getInstance().requestPayInfo("", token);
        }
    }

    private void applyCardSelection(FinPayCardItem mCurrentCard) {
        // Marks one entry in the matching list as selected by id and clears the rest. For example,
        // with balances A and B, choosing B sets A to "0" and B to "1", and leaves the bank card
        // list untouched.
        if (mCurrentCard == null || payInfo == null) return;
        if (mCurrentCard.isBalance() && payInfo.balance_list != null && payInfo.balance_list.size() > 0) {
            for (FinPayBalance balance : payInfo.balance_list) {
                if (mCurrentCard.account_id.equals(balance.account_id)) {
                    balance.selected = "1";
                } else {
                    balance.selected = "0";
                }
            }
        }
        if (mCurrentCard.isBankCard() && payInfo.bank_card_list != null && payInfo.bank_card_list.size() > 0) {
            for (FinPayCardInfo info : payInfo.bank_card_list) {
                if (mCurrentCard.card_id.equals(info.card_id)) {
                    info.selected = "1";
                } else {
                    info.selected = "0";
                }
            }
        }
    }

    private String buildDetailsJson() {
        JSONArray selected_details = new JSONArray();
        // Returns null when there is no pay info or when both lists are null, even if a discount
        // is selected.
        if (payInfo == null || (payInfo.bank_card_list == null && payInfo.balance_list == null)) return null;

        try {
            if (payInfo.balance_list != null) {
                for (FinPayBalance balance : payInfo.balance_list) {
                    if (balance.isSelected()) {
                        JSONObject item = new JSONObject();
                        item.put("detail_type", balance.detail_type);
                        selected_details.put(item);
                    }
                }
            }
            if (payInfo.bank_card_list != null) {
                for (FinPayCardInfo info : payInfo.bank_card_list) {
                    if (info.isSelected()) {
                        JSONObject item = new JSONObject();
                        item.put("detail_type", info.detail_type);
                        item.put("card_id", info.card_id);
                        selected_details.put(item);
                    }
                }
            }
            // The discount goes in only when it is selected and discountChanged is false. Its
            // detail_type is fixed at "2", and an empty unique_id is sent as "".
            if (!discountChanged && payInfo.discount != null && payInfo.discount.isSelected()) {
                JSONObject item = new JSONObject();
                item.put("detail_type", "2");
                item.put("unique_id", TextUtils.isEmpty(payInfo.discount.unique_id) ? "" : payInfo.discount.unique_id);
                selected_details.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty selection yields null rather than "[]". One selected balance plus one selected
        // card gives a two-element array, the card entry also carrying card_id.
        if (selected_details.length() == 0) return null;
        return selected_details.toString();
    }

    private void goToNextStep() {
        // The card list receives the whole payInfo, and its result arrives under REQUEST_CARD.
        startPresenter(new CardListPresenter(), REQUEST_CARD, payInfo);
    }

    private void handlePayment() {
        cardSelected = false;
        // If payment can continue, a cached bind-card URL starts payment with that URL; without
        // one, the password screen opens. Otherwise payment starts with an empty URL.
        boolean continueRequest = payInfo.canContinuePay();
        String bindCardUrl = com.fennevex.pay.pay.net.PayDataCache.getInstance().getBindCardUrl();
        if (continueRequest) {
            if (!TextUtils.isEmpty(bindCardUrl)) {
                startPay(bindCardUrl);
            } else {
                startPresenter(new PayPasswordPresenter(), REQUEST_BALANCE, payInfo);
            }
        } else {
            startDirectPay();
        }
    }

    private void startBindCardFlow() {
        String bindCardUrl = getBindCardUrl();
        // A missing URL only logs; no screen opens and the loading state is left as it was.
        if (TextUtils.isEmpty(bindCardUrl)) {
            com.fennevex.pay.pay.util.LogUtil.e("checkPayStatus mPayInfo err!");
            return;
        }
        // The result returns to onActivityResult under bindCardRequestCode, and the tracked event
        // records the channel id.
        openWebPage((Activity) getContext(), bindCardUrl, bindCardRequestCode);
        String channel_id = ChannelUtil.getChannelId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_id", channel_id);
        trackEvent("fin_pay_xzf_card_en", params);
    }

    private void startPay(final String bindCardUrl) {
        com.fennevex.pay.pay.util.LogUtil.d("startPay: ");
        mainView.showLoading();
        // The status listener is registered before the pay request is sent. That request is sent
        // only when payInfo and its extra_info are present.
        PayStatusChecker.getInstance().startCheck(new PayStatusChecker.PayStatusListener() {
            @Override
            public void onFailure(final int code, String msg) {
                mainView.showError(msg, new FinPayErrorStateView.OnErrorActionListener() {
                    @Override
                    public void onClose() { //失败状态单按钮点击逻辑
                        finishSuccess();
                    }

                    @Override
                    public void onRetry() {
                        if (code == 444) {  //返回code444及重新获取payInfo信息
                            sendPayRequest(true, null);
                        } else {
                            // Any code other than 444 repeats the whole startPay with the same
                            // URL, which registers a fresh listener and sends the pay request
                            // again.
                            startPay(bindCardUrl);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                trackEvent("fin_pay_xzf_sus_sw");
                // Posted through UiThreadHandler with zero delay, so the success callback and
                // finish run on a later turn of that handler rather than inside the checker's
                // call.
                com.fennevex.pay.pay.util.UiThreadHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (payCallback != null) payCallback.onSuccess();
                        activity.finish();
                    }
                }, 0L);
            }

            @Override
            public void onQueryError(int code, String msg) {
                // An empty message falls back to the query-error string resource, which needs
                // activity to still be set.
                if (TextUtils.isEmpty(msg)) {
                    msg = activity.getResources().getString(R.string.fin_pay_query_error);
                }
                mainView.showError(msg, new FinPayErrorStateView.OnErrorActionListener() {
                    @Override
                    public void onClose() { //失败状态单按钮点击逻辑
                        finishSuccess();
                    }

                    @Override
                    public void onRetry() {
                        mainView.showLoading();
                        // A query-error retry only rechecks the status and does not send the pay
                        // request again.
                        PayStatusChecker.getInstance().recheck();
                    }
                });
            }
        });
        if (payInfo != null && payInfo.extra_info != null) {
            com.fennevex.pay.pay.net.PayRequestManager.getInstance().requestPay(bindCardUrl, payInfo.extra_info.pay_type_detail);
        }
    }

    private void trackEvent(String key) {
        trackEvent(key, new HashMap<String, Object>());
    }

    private void trackEvent(String key, HashMap<String, Object> extras) {
        // Common params are added into the map that was passed in, so the caller's map is changed.
        com.fennevex.pay.pay.util.OmegaUtils.addOmegaParams(extras);
        com.fennevex.pay.pay.util.OmegaUtils.trackEvent(key, extras);
    }

    private void startDirectPay() {
        startPay("");
    }

    /**
     * A balance counts when usable or selected; a card must also not be the bind-card entry. For
     * example, a list holding only the bind-card entry returns false.
     */
    private boolean hasSelectablePayMethod() {
        if (payInfo.balance_list != null) {
            for (FinPayBalance balance : payInfo.balance_list) {
                if (balance.isUsable() || balance.isSelected()) {
                    return true;
                }
            }
        }
        for (FinPayCardInfo info : payInfo.bank_card_list) {
            if ((info.isUsable() || info.isSelected())
                    && !info.isBindCardEntry()) {
                return true;
            }
        }
        return false;
    }

    // true when no balance or card can be used, so the bind card flow is needed
    private boolean canPayDirectly(boolean enableDefault) {


        // With no pay info, or with both lists empty, the bind flow is chosen. Example: one
        // disabled balance and one enabled bind-card entry returns true with enableDefault true
        // and false with false.
        if (payInfo == null) return true;
        if (isBankCardListEmpty() && isBalanceListEmpty()) {
            return true;
        }
        boolean hasNoDefault = true;

        if (!isBalanceListEmpty()) {
            for (FinPayBalance balance : payInfo.balance_list) {

                if (!balance.isDisabled()) {
                    hasNoDefault = false;
                    break;
                }
            }
        }

        if (!isBankCardListEmpty() && hasNoDefault) {
            for (FinPayCardInfo info : payInfo.bank_card_list) {
                if (!info.isDisabled()) {
                    // An enabled regular card always ends the loop with false. An enabled
                    // bind-card entry keeps the result true only when enableDefault is true.
                    hasNoDefault = enableDefault && info.isBindCardEntry();
                    if (!hasNoDefault) break;
                }
            }
        }
        return hasNoDefault;
    }

    private boolean isBankCardListEmpty() {
        return payInfo.bank_card_list == null || payInfo.bank_card_list.size() == 0;
    }

    private boolean isBalanceListEmpty() {
        return payInfo.balance_list == null || payInfo.balance_list.size() == 0;
    }

    private String getBindCardUrl() {
        if (payInfo == null) return null;
        if (payInfo.extra_info == null || payInfo.extra_info.bindCardInfo == null) return null;
        return payInfo.extra_info.bindCardInfo.bind_card_url;
    }

    private boolean isDiscountHidden() {
        // Hidden means there is no discount, the discount has no unique_id, or its display_type is
        // "2".
        return payInfo == null || payInfo.discount == null ||
                TextUtils.isEmpty(payInfo.discount.unique_id) || "2".equals(payInfo.discount.display_type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CARD:
                // Result 8194 with a card: discountChanged drops the current discount from the
                // details, the card is marked selected, and the order is resent. Result 8195 sends
                // only the bind-card token with an empty detail.
                if (resultCode == 8194) {
                    FinPayCardItem mCurrentCard = (FinPayCardItem) data.getSerializableExtra("key_card_selected");
                    if (mCurrentCard != null) {
                        discountChanged = true;
                        applyCardSelection(mCurrentCard);
                        sendOrderRequest(true, null);
                    }
                } else if (resultCode == 8195) {
                    cardSelected = true;
                    sendOrderRequest(false, (getBindCardToken(data)));
                }
                break;
            case REQUEST_BALANCE:
                // Result 12290 resends the order. Result 12291 shows an error whose close finishes
                // the activity directly, without a result code or callback.
                if (resultCode == 12290) {
                    sendOrderRequest(true, null);
                } else if (resultCode == 12291) {
                    moneyNotEnough = true;
                    mainView.showError(getContext().getString(R.string.fin_pay_qrpay_money_not_enough),
                            new FinPayErrorStateView.OnErrorActionListener() {
                                @Override
                                public void onClose() {
                                    ((Activity) getContext()).finish();
                                }

                                @Override
                                public void onRetry() {
                                    sendOrderRequest(true, null);
                                }
                            });
                }
                break;
            case bindCardRequestCode:
                // Only result 131074 is handled: its token goes out in a first-style request with
                // an empty detail.
                if (resultCode == 131074) {
                    cardSelected = true;
                    sendPayRequest(false, getBindCardToken(data));
                }
                break;
            case REQUEST_COUPON:
                if (resultCode == 12290) {
                    FinPayDiscount mCurrentDiscount = (FinPayDiscount) data.getSerializableExtra("key_coupon_selected");
                    if (mCurrentDiscount != null) {
                        // A coupon without unique_id while the discount is already hidden changes
                        // nothing and sends no request.
                        if (TextUtils.isEmpty(mCurrentDiscount.unique_id) && isDiscountHidden()) {
                            return;
                        }
                        // True only when both the old and new discounts lack a unique_id. For
                        // example, old "a" and new "" gives false, so the new empty discount is
                        // still sent if selected.
                        discountChanged = (payInfo.discount == null || TextUtils.isEmpty(payInfo.discount.unique_id)) && TextUtils.isEmpty(mCurrentDiscount.unique_id);
                        payInfo.discount = mCurrentDiscount;
                        // Only a null unique_id sets noCoupon; an empty string leaves it false.
                        noCoupon = mCurrentDiscount.unique_id == null;
                        sendOrderRequest(true, null);
                    }
                }
                break;
        }
    }

    private String getBindCardToken(Intent data) {
        // The token is read from the "extraData" JSON string. A missing extra or a parse error
        // gives null, while a missing key gives the empty string from optString.
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("extraData"))) {
            try {
                JSONObject object = new JSONObject(data.getStringExtra("extraData"));
                return object.optString("bindCardToken");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
