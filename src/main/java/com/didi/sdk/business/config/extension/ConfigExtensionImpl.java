// The config part's extension, as the service registry lists it under ConfigExtension; no caller
// asks it for anything.
package com.didi.sdk.business.config.extension;

import com.didi.sdk.business.api.extension.ConfigExtension;

public class ConfigExtensionImpl implements ConfigExtension {
}
