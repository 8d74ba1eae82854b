/*
 * Parses a registration-result push into a message and then asks the home page to refresh.
 */
package com.peltelin.driver.message.model;

import com.didi.sdk.business.core.home.api.HomePageApiProxy;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 新版注册结果返回拉端内消息
 */
public class NewVersionRegisterResultHomeMsg extends HomeMsg {
    /**
     * 解析消息并触发一次home刷新
     * @param json Json字符串
     * @return HomeMsg实例
     * @throws JsonSyntaxException json解析异常
     */
    public static NewVersionRegisterResultHomeMsg parse(String json) throws JsonSyntaxException {
        Gson gson = new Gson();
        NewVersionRegisterResultHomeMsg msg = gson.fromJson(json, NewVersionRegisterResultHomeMsg.class);
        // The refresh runs even when fromJson returns null for empty input. It is skipped only if
        // parsing throws.
        HomePageApiProxy.getInstance().refresh();
        return msg;
    }
}
