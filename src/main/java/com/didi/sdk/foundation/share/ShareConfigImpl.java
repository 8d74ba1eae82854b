// The share part's config, as the service registry lists it under the config service's
// Extra.ShareConfig; no caller asks it for anything.
package com.didi.sdk.foundation.share;

import com.didi.sdk.business.api.ConfigServiceProvider;

public class ShareConfigImpl implements ConfigServiceProvider.Extra.ShareConfig {
}
