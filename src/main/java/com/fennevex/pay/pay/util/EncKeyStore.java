package com.fennevex.pay.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennevex.pay.pay.model.FinPayEncKey;
import com.google.gson.Gson;

/** The server's pay password key, kept on the device until it runs out. */
public final class EncKeyStore {
    private static EncKeyStore instance;
    private final SharedPreferences store;
    private FinPayEncKey key;

    private EncKeyStore(Context context) {
        store = context.getApplicationContext().getSharedPreferences("fin_pay_enc_key", Context.MODE_PRIVATE);
        String kept = store.getString("key", null);
        key = kept == null ? null : new Gson().fromJson(kept, FinPayEncKey.class);
    }

    public static synchronized EncKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new EncKeyStore(context);
        }
        return instance;
    }

    public synchronized FinPayEncKey getKey() {
        return key;
    }

    public synchronized void setKey(FinPayEncKey key) {
        this.key = key;
        store.edit().putString("key", new Gson().toJson(key)).apply();
    }

    /** Whether there is no key or it has run out. */
    public synchronized boolean isRefreshNeeded() {
        return key == null || key.expire_time <= System.currentTimeMillis();
    }
}
