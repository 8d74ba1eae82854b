package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The home rewards answer (dGetIndexActs/index). */
public class HomeRewardInfo extends BaseNetResponse {
}
