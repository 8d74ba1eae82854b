package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

/**
 * 需要重启时发送的事件
 */
public class AssistantTask {
}
