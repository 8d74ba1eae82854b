// The business kit's account service contract, under which the service registry lists the app's account provider (AccountDelegate); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface AccountServiceProvider {
}
