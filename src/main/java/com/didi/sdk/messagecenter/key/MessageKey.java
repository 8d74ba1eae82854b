/*
 * Bundles the fields that identify one kind of incoming push message: tag, name, code, detail,
 * channel, parser and the resulting message class. All fields are final and set once in the
 * constructor. Two keys are compared and hashed by their values.
 */
package com.didi.sdk.messagecenter.key;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.transform.PushParser;
import com.didi.sdk.messagecenter.interfaces.PushTransformer;

public class MessageKey {

    /**
     * message tag
     * tag categorize the messages
     */
    public final Object tag;

    /**
     * message name
     */
    public final String name;


    /**
     * 接收到的消息code，约定业务协议code字段
     */
    public final int code;

    /**
     * subcode，大多类型里的子分类，待澄清
     */
    public final String detail;

    /**
     * 下行channel
     */
    public final PushTransformer channel;

    /**
     * 解析方式
     */
    public final PushParser parser;

    /**
     * 解析后的消息类型
     */
    public final Class<? extends PushMessage> messageClass;

    public MessageKey(Object tag, String name, int code, String detail,
                      PushTransformer channel, PushParser parser,
                      Class<? extends PushMessage> messageClass) {

        this.tag = tag;
        this.name = name;
        this.code = code;
        this.detail = detail;
        this.channel = channel;
        this.parser = parser;
        this.messageClass = messageClass;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof MessageKey) {
            MessageKey key = (MessageKey) o;
            // tag, parser and messageClass are compared by reference and name and detail by
            // equals, so name and detail must be non-null; channel is ignored, so keys that differ
            // only in channel are equal.
            result = tag == key.tag && name.equals(key.name) && code == key.code
                    && detail.equals(key.detail) && parser == key.parser
                    && messageClass == key.messageClass;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Sums the same six parts that equals checks and leaves out channel; int overflow just
        // wraps, and a null tag, name, detail, parser or class throws.
        return tag.hashCode() + name.hashCode() + code + detail.hashCode()
                + parser.hashCode() + messageClass.hashCode();
    }
}
