// The business kit's app info service contract, under which the service registry lists the app's provider (AppInfoDelegate); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface AppInfoServiceProvider {
}
