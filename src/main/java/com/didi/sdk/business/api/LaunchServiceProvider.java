// The business kit's launch service contract, under which the service registry lists the app's provider (LaunchDelegate); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface LaunchServiceProvider {
}
