/*
 * Stand-in for the WeChat base kit (the maker's, not served by any registry): what its WeChat entry
 * page hands the requests and answers it receives to.
 */
package com.didi.sdk.wechatbase;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXEntryListener {

    void onReq(BaseReq req, Activity activity);

    void onResp(BaseResp resp, Activity activity);
}
