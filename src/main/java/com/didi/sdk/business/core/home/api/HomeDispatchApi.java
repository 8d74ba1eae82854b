// The home's dispatch service under the name the service registry lists it by: the contract itself
// is DispatchBusinessServiceProvider, which extends this name (its provider is the dispatch part's
// DispatchBusinessServiceProviderImpl).
package com.didi.sdk.business.core.home.api;

public interface HomeDispatchApi {
}
