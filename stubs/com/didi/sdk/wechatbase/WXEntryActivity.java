/*
 * Small working replacement for the WeChat base kit's entry page (outside code): WeChat opens it
 * (through the app's wxapi alias) with its requests and answers, which it hands to the handler that
 * WXEventDispatcher holds, as the pay entry page hands pay answers on.
 */
package com.didi.sdk.wechatbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        WXEntryListener handler = WXEventDispatcher.getEventHandler();
        if (handler != null) {
            handler.onReq(req, this);
        } else {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        WXEntryListener handler = WXEventDispatcher.getEventHandler();
        if (handler != null) {
            handler.onResp(resp, this);
        } else {
            finish();
        }
    }
}
