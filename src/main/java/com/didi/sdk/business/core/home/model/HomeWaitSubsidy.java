package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The waiting subsidy answer (dGetActivityInfo). */
public class HomeWaitSubsidy extends BaseNetResponse {
}
