// The scan part's provider, as the service registry lists it under QrScanServiceProvider; the scan
// pages (CaptureActivity) are opened directly by their callers.
package com.didi.sdk.foundation.qrscan;

import com.didi.sdk.business.api.QrScanServiceProvider;

public class QrScanServiceProviderImpl implements QrScanServiceProvider {
}
