// The business kit's activity context service contract, under which the service registry lists the app's provider (ActivityContextProvider); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface ActivityContextServiceProvider {
}
