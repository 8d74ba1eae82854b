/*
 * Part of the plain backend stand-in (BackendServer): the pay server's client pay routes, which are
 * billing and are not rebuilt. It answers unpaid: an order's bill (its fee and the balance channel),
 * a prepay that takes nothing, a pay status that stays unpaid (1), and the bill's lines
 * (the trip's fees, less a coupon on channel 2008, come to the 12.5 to pay).
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class PayEndpoints {
    private static final String BASE = "/gulfstream/pay/v1/client/";

    private PayEndpoints() {
    }

    static void register(BackendServer server) {
        server.route(BASE + "getPayInfo", r -> HomeEndpoints.answer(bill(r.param("out_trade_id", ""))));
        server.route(BASE + "changePayInfo", r -> HomeEndpoints.answer(bill(r.param("out_trade_id", ""))));
        server.route(BASE + "prepay", r -> {
            JsonObject prepay = new JsonObject();
            prepay.addProperty("resultType", 1);
            prepay.addProperty("payChannel", 0);
            return HomeEndpoints.answer(prepay);
        });
        server.route(BASE + "getPayStatus", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("payStatus", 1);
            status.addProperty("statusMsg", "Not paid");
            return HomeEndpoints.answer(status);
        });
        server.route(BASE + "getBillDetail", r -> {
            JsonArray fees = new JsonArray();
            fees.add(line("label", "Trip fee", "value", "15.5"));
            fees.add(line("label", "Base fare", "value", "13.0"));
            fees.add(line("label", "Time fee", "value", "2.5"));
            JsonObject coupon = line("deductionLabel", "Coupon", "deductionValue", "-3.0");
            coupon.addProperty("channelId", 2008);
            JsonArray deductions = new JsonArray();
            deductions.add(coupon);
            JsonObject detail = new JsonObject();
            detail.add("feeDetailList", fees);
            detail.add("deductionList", deductions);
            return HomeEndpoints.answer(detail);
        });
    }

    /** A bill line: its two named texts. */
    private static JsonObject line(String labelKey, String label, String valueKey, String value) {
        JsonObject line = new JsonObject();
        line.addProperty(labelKey, label);
        line.addProperty(valueKey, value);
        return line;
    }

    /** An unpaid bill of 12.5 yuan for the order, payable from the balance. */
    private static JsonObject bill(String order) {
        JsonObject basic = new JsonObject();
        basic.addProperty("feeTitle", "To pay");
        basic.addProperty("feeValue", "12.5");
        basic.addProperty("feeSubtitle", "yuan");
        basic.addProperty("totalFeeTitle", "Prepay");
        basic.addProperty("shouldPayFee", 1250);
        JsonObject extra = new JsonObject();
        extra.addProperty("ex_prepay_title_text", "Prepay for order " + order);
        basic.add("extra", extra);
        JsonObject balance = new JsonObject();
        balance.addProperty("channel_id", 126);
        balance.addProperty("name", "Balance");
        balance.addProperty("selected", 1);
        balance.addProperty("canSelect", 1);
        JsonArray internal = new JsonArray();
        internal.add(balance);
        JsonObject detail = new JsonObject();
        detail.addProperty("payBtnTitle", "Pay 12.5 yuan");
        detail.addProperty("payEnable", 1);
        detail.add("internalChannels", internal);
        JsonObject bill = new JsonObject();
        bill.addProperty("payStatus", 1);
        bill.add("billBasic", basic);
        bill.add("billDetail", detail);
        return bill;
    }
}
