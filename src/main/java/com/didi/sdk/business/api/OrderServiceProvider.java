// The business kit's order service contract, under which the service registry lists the app's provider (OrderDelegate); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface OrderServiceProvider {
}
