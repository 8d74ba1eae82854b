// The business kit's driver service contract, under which the service registry lists the app's provider (DriverDelegate); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface DriverServiceProvider {
}
