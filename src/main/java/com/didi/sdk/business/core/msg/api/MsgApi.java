/*
 * Declares the message-center service: pushing message updates, reading info, config and records,
 * storing and reading the tab list, and registering message-bus subscribers. The annotation marks
 * it for the foundation service loader, which MsgApiProxy uses to find the implementation it
 * forwards to.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.core.msg.api.common.MsgConfig;
import com.didi.sdk.business.core.msg.api.common.MsgInfo;
import com.didi.sdk.business.core.msg.api.common.MsgUpdate;
import com.didi.sdk.business.core.msg.api.common.RecordResult2;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.List;

@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface MsgApi {

    void setMsg(MsgUpdate msg);

    MsgInfo getInfo();
    //获取配置实体类
    MsgConfig getConfig();

    RecordResult2 getRecord();
    //设置消息中心页签列表信息
    void setPagerList(List<PagerInfo.hundredthirtysixfpxze> msg);
    //获取消息中心页签列表信息
    List<PagerInfo.hundredthirtysixfpxze> getPagerList();
    /**
     * 订阅消息
     * @param subscriber 消息的订阅者
     */
    void subscribe(com.didi.sdk.business.api.MessageBus.Subscriber<?> subscriber);

    /**
     * 取消订阅消息
     * @param subscriber 消息的订阅者
     */
    void unsubscribe(com.didi.sdk.business.api.MessageBus.Subscriber<?> subscriber);

}
