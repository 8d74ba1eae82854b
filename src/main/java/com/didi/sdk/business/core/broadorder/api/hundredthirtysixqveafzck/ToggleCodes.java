/*
 * Names the integer values 0 and 1 as shared constants.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

/**
 * 关于开关
 */
public interface ToggleCodes
{
    int VALUE_0 = 0;

    int VALUE_1 = 1;
}
