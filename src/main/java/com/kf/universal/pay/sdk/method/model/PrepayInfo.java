package com.kf.universal.pay.sdk.method.model;

import com.google.gson.Gson;

import java.util.Map;

/** The pay server's answer to a prepay: what the chosen pay method needs to pay. */
public class PrepayInfo {
    /** 2 and 4 paid, 3 paid after a sign, 5 closed. */
    public int resultType;
    public int payChannel;
    /** The finance month pay's order, for channel 308. */
    public MonthPayParams monthPayParams;
    /** The UnionPay order, for channel 209. */
    public UnionPayParams unionPayParams;
    /** WeChat's order for channel 127 (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    public Map<String, Object> wxPayParams;
    /** Alipay's order for channel 128. */
    public AliPayParams aliPayParams;

    public static class MonthPayParams {
        public String orderId;
        public String bizInfo;
        public long actualAmount;
        public String contractInfo;

        public String toJson() {
            return new Gson().toJson(this);
        }
    }

    public static class UnionPayParams {
        public String orderInfo;
    }

    public static class AliPayParams {
        public String orderInfo;
    }
}
