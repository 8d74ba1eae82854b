// The business kit's smart call service contract, under which the service registry lists the smart
// call part's provider; no caller asks it for anything.
package com.didi.sdk.business.core.smartcall.api;

public interface SmartCallService {
}
