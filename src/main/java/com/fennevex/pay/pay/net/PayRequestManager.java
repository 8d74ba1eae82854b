package com.fennevex.pay.pay.net;

import com.fennevex.pay.pay.PayStatusChecker;
import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.FinPayCouponInfo;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.net.response.FinPayPayInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The cashier's requests: the pay info (answered as the event {@link #EVENT_PAY_INFO}), a page of
 * coupons (answered as the event the caller names) and the payment itself, whose result the
 * {@link PayStatusChecker} asks for.
 */
public final class PayRequestManager {
    public static final String EVENT_PAY_INFO = "didipay_event_get_pay_info";
    private static final PayRequestManager INSTANCE = new PayRequestManager();
    private final Gson gson = new Gson();

    public static PayRequestManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the pay info with the chosen detail (JSON), or for a newly bound card's token. */
    public void requestPayInfo(String selectedDetail, String bindCardToken) {
        Map<String, String> params = FinPayHttp.getInstance().params();
        FinPayHttp.put(params, "selected_detail", selectedDetail);
        FinPayHttp.put(params, "bind_card_token", bindCardToken);
        FinPayHttp.getInstance().post("/finpay/getPayInfo", params, new FinPayHttp.Callback() {
            @Override
            public void onAnswer(int errno, String errmsg, JsonObject data) {
                FinPayPayInfoResponse response = new FinPayPayInfoResponse();
                response.errno = errno;
                response.error_msg = errmsg;
                if (data != null) {
                    response.payInfo = gson.fromJson(data, FinPayGetPayInfo.class);
                    response.paid = data.has("paid") ? data.get("paid").getAsString() : null;
                }
                if (response.isSuccess()) {
                    PayDataCache.getInstance().setPayInfo(response.payInfo);
                }
                EventManager.getInstance().postEvent(EVENT_PAY_INFO, response);
            }
        });
    }

    /** Asks for a page of coupons for the chosen detail; the event carries them, null when none came. */
    public void requestCouponInfo(final String event, String selectedDetail, int page) {
        Map<String, String> params = FinPayHttp.getInstance().params();
        FinPayHttp.put(params, "selected_detail", selectedDetail);
        params.put("page", String.valueOf(page));
        FinPayHttp.getInstance().post("/finpay/getCouponInfo", params, new FinPayHttp.Callback() {
            @Override
            public void onAnswer(int errno, String errmsg, JsonObject data) {
                FinPayCouponInfo info = errno == 0 && data != null ? gson.fromJson(data, FinPayCouponInfo.class) : null;
                EventManager.getInstance().postEvent(event, info);
            }
        });
    }

    /** Pays with the given pay token (a bind card page's or the pay password's) and pay type; a refusal ends the status check. */
    public void requestPay(String payToken, String payTypeDetail) {
        Map<String, String> params = FinPayHttp.getInstance().params();
        FinPayHttp.put(params, "pay_token", payToken);
        FinPayHttp.put(params, "pay_type_detail", payTypeDetail);
        FinPayHttp.getInstance().post("/finpay/pay", params, new FinPayHttp.Callback() {
            @Override
            public void onAnswer(int errno, String errmsg, JsonObject data) {
                if (errno != 0 && errno != FinPayHttp.NO_ANSWER) {
                    PayStatusChecker.getInstance().onPayRefused(errno, errmsg);
                }
            }
        });
    }
}
