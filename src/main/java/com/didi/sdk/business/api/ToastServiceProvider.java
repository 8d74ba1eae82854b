// The business kit's toast service contract, under which the service registry lists the kit's toast provider; no caller asks it for anything.
package com.didi.sdk.business.api;

public interface ToastServiceProvider {
}
