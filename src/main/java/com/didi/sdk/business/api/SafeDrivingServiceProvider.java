// The business kit's safe-driving service contract, under which the service registry lists the safe-driving part's provider; no caller asks it for anything.
package com.didi.sdk.business.api;

public interface SafeDrivingServiceProvider {
}
