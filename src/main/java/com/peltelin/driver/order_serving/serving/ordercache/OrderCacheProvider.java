/*
 * Combines the IM service provider and service API listener contracts, and adds an integer
 * provider id.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.ServiceApi;

public interface OrderCacheProvider extends IMServiceProvider.Listener, ServiceApi.Listener {

    int getProviderId();
}
