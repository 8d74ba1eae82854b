/*
 * Supplies the RPC layer's common proxy with a header map built from the sign parameters' token
 * plus device and app identifiers. It reports that login is required whatever the context, and
 * sends login through the action dispatcher as the "doLogin" action.
 */
package com.didi.payment.sign.server;

import android.content.Context;

import com.didi.payment.base.proxy.ProxyHolder;
import com.didi.payment.base.view.ActionDispatcher;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.sdk.identity.IdentityUtil;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;

public class SignCommonParams implements ProxyHolder.CommonProxy {

    private KFSignParms signParams;

    public SignCommonParams(KFSignParms signParams) {
        this.signParams = signParams;
    }

    @Override
    public HashMap<String, Object> getCommonParams(Context context) {
        // A new map is built on each call, and the token is read from signParams at that moment
        // rather than captured in the constructor.
        HashMap<String, Object> header = new HashMap<>();
        header.put("token", signParams.token);
        header.put("lang", "zh-CN");
        header.put("suuid", IdentityUtil.getSuuid());
        header.put("ddfp", SystemUtil.getIMEI());
        header.put("terminal_id", "4000");
        header.put("appversion", SystemUtil.getVersionName(context));
        header.put("datatype", "1");
        return header;
    }

    @Override
    public boolean isLoginRequired(Context context) {
        return true;
    }

    @Override
    public void goToLogin(Context context) {
        // The dispatcher is handed the context it receives, so the login action runs against that
        // same context.
        ActionDispatcher.dispatch(context, "doLogin");
    }
}
