package com.didi.nav.sdk.params;

/** The navigation kit's params as the host hands them to an order page (the host's business config gives them). */
public interface NavParams extends com.didi.nav.sdk.NavBusiness.BusinessConfig {
}
