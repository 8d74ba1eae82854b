// The business kit's push extension: the name the service registry lists the push service
// (PushServiceProvider's PushServiceProviderImpl) by; no caller asks this name for anything.
package com.didi.sdk.business.api.extension;

public interface PushExtension {
}
