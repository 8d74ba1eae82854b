/*
 * Part of the plain backend stand-in (BackendServer): the finance pay kit's cashier server (billing),
 * which can't be had. It answers unpaid: a payment is taken in but its status is always "not paid".
 * It offers one balance (chosen) and one bank card with the bind-card entry, no coupon chosen and one
 * to choose, asks for the pay password (246810), which comes RSA-encrypted under the key it hands
 * out, and keeps the orders that asked to pay.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class FinPayEndpoints {
    public static final String PAY_PASSWORD = "246810";
    public static final String PASSWORD_TOKEN = "pay-password-token";
    private static final Set<String> PAY_ORDERS = ConcurrentHashMap.newKeySet();
    private static final KeyPair KEYS = keys();

    private FinPayEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/finpay/getPayInfo", r -> answer(0, "", payInfo(r.param("order_id", ""))));
        server.route("/finpay/getCouponInfo", r -> {
            JsonObject page = new JsonObject();
            JsonArray coupons = new JsonArray();
            coupons.add(item("unique_id", "coupon-1", "name", "2.00 off", "display_type", "1", "selected", "0"));
            page.add("discount_list", coupons);
            page.addProperty("is_last_page", "1");
            return answer(0, "", page);
        });
        server.route("/finpay/pay", r -> {
            PAY_ORDERS.add(r.param("order_id", ""));
            return answer(0, "", null);
        });
        server.route("/finpay/getPayStatus", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("pay_status", 0);
            status.addProperty("status_msg", "The payment was not made");
            return answer(0, "", status);
        });
        server.route("/finpay/getCtrlInfo", r -> {
            JsonObject ctrl = new JsonObject();
            ctrl.addProperty("has_pay_password", true);
            ctrl.addProperty("is_pay_password_locked", false);
            ctrl.addProperty("is_need_refresh_key", false);
            return answer(0, "", ctrl);
        });
        server.route("/finpay/getEncKey", r -> {
            JsonObject key = new JsonObject();
            key.addProperty("public_key", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
            key.addProperty("key_id", "1");
            key.addProperty("expire_time", System.currentTimeMillis() + 3_600_000L);
            return answer(0, "", key);
        });
        server.route("/finpay/verifyPassword", r -> {
            if (!PAY_PASSWORD.equals(decrypt(r.param("password", "")))) {
                return answer(70001, "The pay password is wrong", null);
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", PASSWORD_TOKEN);
            token.addProperty("pay_password_token", PASSWORD_TOKEN);
            return answer(0, "", token);
        });
    }

    /** Whether a payment was asked for this order. */
    public static boolean payRequested(String orderId) {
        return PAY_ORDERS.contains(orderId);
    }

    private static JsonObject payInfo(String orderId) {
        JsonObject info = new JsonObject();
        JsonArray balances = new JsonArray();
        balances.add(item("account_id", "balance-1", "name", "Balance", "detail_type", "1", "selected", "1",
                "disabled", "0"));
        info.add("balance_list", balances);
        JsonArray cards = new JsonArray();
        cards.add(item("card_id", "card-1", "name", "Bank card (1234)", "detail_type", "3", "selected", "0",
                "disabled", "0"));
        cards.add(item("card_id", "", "name", "Add a bank card", "detail_type", "3", "selected", "0",
                "disabled", "0", "bind_card_entry", "1"));
        info.add("bank_card_list", cards);
        info.add("discount", item("unique_id", "", "name", "", "display_type", "2", "selected", "0"));
        info.add("extra_info", item("pay_type_detail", "balance", "continue_pay", "1"));
        info.addProperty("paid", "0");
        return info;
    }

    private static JsonObject item(String... namesAndValues) {
        JsonObject item = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            item.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return item;
    }

    private static String decrypt(String sealed) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String answer(int errno, String errmsg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("errmsg", errmsg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }
}
