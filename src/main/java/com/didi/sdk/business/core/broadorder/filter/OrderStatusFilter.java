// The order status filter, as the service registry lists it under BroadOrderFilter; the kit's
// broadcast filters that run are the OrderFilter ones (BroadOrderFilter's list and the service
// loader's), and no caller asks for this one.
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.core.broadorder.api.BroadOrderFilter;

public class OrderStatusFilter implements BroadOrderFilter {
}
