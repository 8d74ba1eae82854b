/*
 * Requests the top-of-screen message for an order and delivers the parsed MsgBoxData to the
 * caller's callback.
 */
package com.peltelin.driver.order_serving.serving.request;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

/** 拉取顶部消息数据 */
public class SceneMsgRequester {
    /**
     * Passed to each request as its thread type. The public constructor picks the main thread, and
     * the package-private one lets same-package code choose another.
     */
    private final ThreadType threadType;

    public SceneMsgRequester() {
        this(ThreadType.MAIN);
    }

    SceneMsgRequester(ThreadType threadType) {
        this.threadType = threadType;
    }

    public void fetchSceneMsg(final int type ,final String oid, final NetCallback<MsgBoxData> callback) {
        Schedulers.executeSequencely(new Runnable() {
            @Override
            public void run() {
                // The city id is read when this task runs, not when fetchSceneMsg is called.
                NetRequest getMsgRequest = new NetRequest.Builder()
                        .setUrl("dGetSceneMsg/index")
                        .setThreadType(threadType)
                        .addParam("oid", oid)
                        .addParam("type", type)
                        .addParam("city_id", CityManager.getInstance().getCityId())
                        .build();
                NetEngine.getInstance().execute(getMsgRequest, callback);
            }
        });
    }


}
