/*
 * Names the integer values 1 and 0 as shared constants.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

/**
 * 状态取值.
 */
public interface StatusCodes
{
    int VALUE_1 = 1;

    int VALUE_0 = 0;
}
