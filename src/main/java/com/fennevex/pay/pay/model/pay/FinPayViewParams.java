package com.fennevex.pay.pay.model.pay;

import java.io.Serializable;
import java.util.Map;

/**
 * What the embedded pay view needs to show and start a payment: amounts (in cents), merchant,
 * order, user token, the request's stamp and the tracking extras.
 */
public class FinPayViewParams implements Serializable {
    public long pay_amount;
    public long discount_amount;
    public String merchant_id;
    public String limit_pay;
    public String timestamp;
    public String noncestr;
    public String product_line;
    public String currency;
    public String trade_source;
    public String device_no;
    public String token;
    public int city_id;
    public String order_id;
    public String coupon_extra_data;
    public int display_id;
    public Map<String, String> extInfo;
}
