package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The home card answer (dGetHomeCard). */
public class HomeCardInfo extends BaseNetResponse {
}
