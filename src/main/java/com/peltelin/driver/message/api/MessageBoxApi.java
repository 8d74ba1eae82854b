/*
 * Fetches one page of message-box entries of a given type from the dMessageBox/index endpoint and
 * hands the result to the caller's callback. Each fetch first cancels the request held in the
 * shared static handle, so only the newest request's reply is meant to reach a callback. Each
 * message in a reply is normalized. The tab list is then either saved to the shared tab store or,
 * when the reply has none, filled in from that store.
 */
package com.peltelin.driver.message.api;

import android.content.Context;

import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.ArrayList;

/**
 * 这个类用于获取消息盒子
 */
public class MessageBoxApi {

    /**
     * Handle returned by NetClient.send for the latest fetch. It is static, so all callers share
     * it, and a fetch from any screen cancels one started from another.
     */
    private static Object pendingCall = null;

    public static void fetch(Context context, int type, int pageNo, int pageSize, final NetRequestCallback<PagerInfo> callback) {
        // Cancelling before the new request is built means two quick calls, such as page 1 then
        // page 2, leave only the second in flight.
        cancelPending();
        NetRequest request = new NetRequest.Builder()
                .api("dMessageBox/index")
                .host(ApiConfig.getInstance().getBaseUrl())
                .withAuth(true)
                .threadType(ThreadType.WORKER)
                .param("type", type)
                .param("page_no", pageNo)
                .param("page_size", pageSize)
                .build();
        pendingCall = NetClient.getInstance().send(request, new NetCallback<PagerInfo>() {
            @Override
            public void onReceiveResponse(String s, PagerInfo data) {
                // Each level is null-checked because a reply can lack the data object or the list.
                // Every message that is present gets normalize() before the caller sees it.
                if (data != null && data.data != null && data.data.mList != null) {
                    for(HomeMsg homeMsg : data.data.mList){
                        homeMsg.normalize();
                    }
                }
                //同步TAB展示数据
                if (data != null && data.data != null && data.errno == 0 && data.data.mTabDatas != null && data.data.mTabDatas.size() >0) {
                    // Tabs are saved only when errno is 0 and the list is non-empty, so a failed
                    // or tab-less reply never overwrites tabs stored earlier.
                    com.didi.sdk.business.core.msg.api.MsgTabStore.getInstance().saveTabs(data.data.mTabDatas);
                } else {
                    // Otherwise the callback gets a new PagerInfo whose only content is a copy of
                    // the stored tab list.
                    data = new PagerInfo();
                    data.data = new PagerInfo.Data();
                    data.data.mTabDatas = new ArrayList<>();
                    data.data.mTabDatas.addAll(com.didi.sdk.business.core.msg.api.MsgTabStore.getInstance().getPagerList());
                }
                callback.onReceiveResponse(s, data);
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                // Errors pass straight through without the tab fallback above.
                callback.onReceiveError(s, baseNetResponse);
            }
        });
    }

    private static void cancelPending() {
        if (pendingCall!=null) {
            NetClient.getInstance().cancel(pendingCall);
        }
    }

}
