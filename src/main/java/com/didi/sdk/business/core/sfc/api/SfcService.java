// The carpool service under the name the service registry lists it by: the contract itself is
// SFCBusinessServiceProvider, which extends this name (its provider is SFCBusinessServiceProviderImpl).
package com.didi.sdk.business.core.sfc.api;

public interface SfcService {
}
