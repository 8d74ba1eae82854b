// The business kit's serving service contract, under which the service registry lists the app's
// ServingDelegate; no caller asks it for anything.
package com.didi.sdk.business.api.serving;

public interface ServingServiceProvider {
}
