/*
 * Builds the request JSON for real-name authentication. isValid requires both a merchant id and a
 * user name, and buildJson copies eleven getter values into a flat object under fixed keys.
 */
package com.unionpay.tsmservice.mi.request.json;

import android.text.TextUtils;

import com.unionpay.tsmservice.mi.request.RealNameAuthenticationRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthenticationJson extends RequestJson {
    public RealNameAuthenticationJson(RealNameAuthenticationRequestParams query) {
        super(query);
    }

    @Override
    public boolean isValid() {
        // Only merchantId and userName are checked, so the other nine fields may be empty or null
        // and still pass; for example, merchantId "m1" with userName "" fails.
        return (TextUtils.isEmpty(((RealNameAuthenticationRequestParams) this.params).getMerchantId()) || TextUtils.isEmpty(((RealNameAuthenticationRequestParams) this.params).getUserName())) ? false : true;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject requestJson = new JSONObject();
        // org.json's put removes the key when the value is null, so any getter that returns null
        // leaves its key out of the object instead of writing a JSON null.
        requestJson.put("userName", ((RealNameAuthenticationRequestParams) this.params).getUserName());
        requestJson.put("merchantId", ((RealNameAuthenticationRequestParams) this.params).getMerchantId());
        requestJson.put("walletPhoneNo", ((RealNameAuthenticationRequestParams) this.params).getWalletPhoneNo());
        requestJson.put("simNum", ((RealNameAuthenticationRequestParams) this.params).getSimNum());
        requestJson.put("simNo", ((RealNameAuthenticationRequestParams) this.params).getSimNo());
        requestJson.put("simNo2", ((RealNameAuthenticationRequestParams) this.params).getSimNo2());
        requestJson.put("rootFlag", ((RealNameAuthenticationRequestParams) this.params).getRootFlag());
        requestJson.put("sessionId", ((RealNameAuthenticationRequestParams) this.params).getSessionId());
        requestJson.put("scene", ((RealNameAuthenticationRequestParams) this.params).getScene());
        requestJson.put("userRealName", ((RealNameAuthenticationRequestParams) this.params).getUserRealName());
        requestJson.put("userIDCard", ((RealNameAuthenticationRequestParams) this.params).getUserIDCard());
        return requestJson;
    }
}
