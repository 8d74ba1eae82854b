/*
 * Integer codes for message types, shared as interface constants.
 */
package com.didi.sdk.business.api.serving.hundredthirtysixqveafzck;

/**
 * 消息的类型
 */
public interface MessageType {
    int TYPE_1 = 1;
    int TYPE_5 = 5;
    int TYPE_4 = 4;
    int TYPE_11 = 11;
    int TYPE_8 = 8;
    int TYPE_2011 = 2011;
    int TYPE_2 = 2;
    int TYPE_12 = 12;
    int TYPE_7 = 7;
}
