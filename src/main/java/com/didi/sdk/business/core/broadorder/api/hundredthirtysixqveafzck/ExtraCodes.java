/*
 * Names the integer values 3 and 4 as shared constants.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

/**
 * 额外取值.
 */
public interface ExtraCodes
{
    int VALUE_3 = 3;

    int VALUE_4 = 4;
}
