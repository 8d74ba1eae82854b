// The broadcast order filter under the name the service registry lists the kit's filters by: the
// contract itself is OrderFilter, which extends this name.
package com.didi.sdk.business.core.broadorder.api;

public interface BroadOrderFilter {
}
