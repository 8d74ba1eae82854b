// The business kit's QR scan service contract, under which the service registry lists the scan part's provider; no caller asks it for anything.
package com.didi.sdk.business.api;

public interface QrScanServiceProvider {
}
