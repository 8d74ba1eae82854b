// The business kit's serving service contract, the name under which the service registry lists the
// app's serving provider (ServingProviderDelegate); its members are ServingApi's.
package com.didi.sdk.business.api.serving;

public interface ServingServiceProvider {
}
