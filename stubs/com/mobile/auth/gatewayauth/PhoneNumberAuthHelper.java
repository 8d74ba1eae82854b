/*
 * Plain stand-in for the carrier one-key sign-in kit (a sign-in service, not rebuilt): with no carrier
 * network it answers "not available" (code 600008) to every check and fetch, unless a test gives it
 * the SIM's number with setCarrier(); then it hands out the masked number and a fresh token, which the
 * carrier's gateway exchanges once for the number (exchangeToken, as a sign-in server asks it).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_NOT_AVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;
    private static String carrierPhone;
    private static String carrierVendor;
    /** Per token handed out: the number it stands for. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private final PnsReporter reporter = new PnsReporter();
    private String authSdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    /** The SIM's number and carrier (null: no carrier network). */
    public static synchronized void setCarrier(String phone, String vendor) {
        carrierPhone = phone;
        carrierVendor = vendor;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public boolean checkEnvAvailable() {
        return authSdkInfo != null && carrierPhone != null;
    }

    public void getLoginMaskPhone(int timeoutMs, OnLoginPhoneListener listener) {
        if (!checkEnvAvailable()) {
            listener.onGetFailed(result(CODE_NOT_AVAILABLE, null));
            return;
        }
        String masked = carrierPhone.length() > 7
                ? carrierPhone.substring(0, 3) + "****" + carrierPhone.substring(carrierPhone.length() - 4)
                : carrierPhone;
        listener.onGetLoginPhone(new LoginPhoneInfo(masked, carrierVendor, carrierVendor + " service terms", ""));
    }

    public void getLoginToken(int timeoutMs, TokenResultListener listener) {
        if (!checkEnvAvailable()) {
            listener.onTokenFailed(result(CODE_NOT_AVAILABLE, null));
            return;
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, carrierPhone);
        listener.onTokenSuccess(result(CODE_SUCCESS, token));
    }

    /** The number a token handed out stands for, once; null for any other token. */
    public static String exchangeToken(String token) {
        return TOKENS.remove(token);
    }

    private static String result(String code, String token) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", CODE_SUCCESS.equals(code) ? "success" : "not available");
        if (token != null) {
            json.put("token", token);
        }
        return json.toJSONString();
    }
}
