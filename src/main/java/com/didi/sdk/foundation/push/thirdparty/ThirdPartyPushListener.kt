package com.didi.sdk.foundation.push.thirdparty

import com.didichuxing.foundation.service.annotation.ServiceInterface

@ServiceInterface
interface ThirdPartyPushListener {
    /**
     * @param msgJsonStr 消息体JSON字符串.
     *
     *
     *  * **返回 true 表示不展示使用默认文本, 返回false代表使用默认文本.**
     */
    fun onReceived(msgJsonStr: String): Boolean

    /**
     * @param msgJsonStr 消息体JSON字符串.
     *
     *
     * 用户点击了推送消息.
     */
    fun onClick(msgJsonStr: String)
}
