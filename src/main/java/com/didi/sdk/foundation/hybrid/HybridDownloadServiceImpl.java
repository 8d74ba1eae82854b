// The hybrid part's download service for the offline package kit, as the service registry lists it
// under IDownloadService; no caller asks it for anything.
package com.didi.sdk.foundation.hybrid;

import com.didichuxing.pkg.download.api.IDownloadService;

public class HybridDownloadServiceImpl implements IDownloadService {
}
