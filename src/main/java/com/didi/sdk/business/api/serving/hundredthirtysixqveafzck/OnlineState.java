/*
 * Integer codes for online state, shared as interface constants.
 */
package com.didi.sdk.business.api.serving.hundredthirtysixqveafzck;

/**
 * 在线状态
 */
public interface OnlineState {
    int VALUE_1 = 1;
    int VALUE_0 = 0;
    int VALUE_2 = 2;
}
