package com.fennevex.pay.pay.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.AppAccess;

/** The password-free payment's token, kept on the device once the user agreed to it. */
public final class FinPayTokenRepository {
    private static final FinPayTokenRepository INSTANCE = new FinPayTokenRepository();
    private static final String STORE = "fin_pay_token";
    private String token;

    public static FinPayTokenRepository getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        if (token == null) {
            token = store().getString("token", null);
        }
        return token;
    }

    public void commit() {
        store().edit().putString("token", token).apply();
    }

    private static SharedPreferences store() {
        return AppAccess.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
