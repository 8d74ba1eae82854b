package com.fennevex.pay.pay.net;

import android.content.Context;
import android.util.Base64;

import com.fennevex.pay.pay.model.FinPayEncKey;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fennevex.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fennevex.pay.pay.util.EncKeyStore;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The password page's server calls: the password's state, the key the password is sent under, and
 * the password's check. The password leaves the device only encrypted with the server's RSA key.
 */
public final class PayNetClient {
    private static final PayNetClient INSTANCE = new PayNetClient();
    private Context context;
    private String token;

    public interface Callback {
        void onSuccess(FinPayVerifyBaseResponse response);

        void onFailure(int errno, String error);
    }

    public static PayNetClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, FinPaySDKVerifyPwdPageParams params) {
        this.context = context.getApplicationContext();
        this.token = params == null ? null : params.token;
    }

    public void requestCtrlInfo(Callback callback) {
        post("/finpay/getCtrlInfo", params(), callback);
    }

    public void requestEncKey(Callback callback) {
        post("/finpay/getEncKey", params(), callback);
    }

    public void verifyPassword(String password, Callback callback) {
        FinPayEncKey key = EncKeyStore.getInstance(context).getKey();
        String sealed = key == null ? null : encrypt(key.public_key, password);
        if (sealed == null) {
            callback.onFailure(70009, "The password could not be sent; please try again");
            return;
        }
        Map<String, String> params = params();
        params.put("password", sealed);
        FinPayHttp.put(params, "key_id", key.key_id);
        post("/finpay/verifyPassword", params, callback);
    }

    private Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        FinPayHttp.put(params, "token", token);
        return params;
    }

    private static String encrypt(String publicKey, String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static void post(String path, Map<String, String> params, final Callback callback) {
        FinPayHttp.getInstance().post(path, params, new FinPayHttp.Callback() {
            @Override
            public void onAnswer(int errno, String errmsg, JsonObject data) {
                if (errno == FinPayHttp.NO_ANSWER) {
                    callback.onFailure(errno, errmsg);
                    return;
                }
                FinPayVerifyBaseResponse response = new FinPayVerifyBaseResponse();
                response.errno = errno;
                response.errmsg = errmsg;
                try {
                    response.data = data == null ? null : new JSONObject(data.toString());
                } catch (JSONException e) {
                    response.data = null;
                }
                callback.onSuccess(response);
            }
        });
    }
}
