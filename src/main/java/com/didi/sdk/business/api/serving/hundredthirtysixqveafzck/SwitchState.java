/*
 * Integer codes for switch state, shared as interface constants.
 */
package com.didi.sdk.business.api.serving.hundredthirtysixqveafzck;

/**
 * 开关状态
 */
public interface SwitchState {
    int VALUE_1 = 1;
    int VALUE_0 = 0;
    int VALUE_2 = 2;
}
