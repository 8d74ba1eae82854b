package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The order-boom ranges answer (dGetBoomRangeList). */
public class HomeBoomRangeResponse extends BaseNetResponse {
}
