package com.didi.safety.onesdk.hundredthirtysixqveafzck;

/**
 * Scene logging hooks; code identifies the event and msg describes it.
 */
public interface LogListener {
    /**
     * 场景化日志打印
     * @param code 事件标识
     * @param msg 事件描述
     */
    void onEvent(int code, String msg);

    /**
     * 场景化日志打印
     * @param code 事件标识
     * @param msg 事件描述
     * @param data 其他附加信息
     */
    void onEvent(int code, String msg, String data);

    /**
     * 用户打印场景化日志
     * @param msg 场景信息
     */
    void onEvent(String msg);
}
