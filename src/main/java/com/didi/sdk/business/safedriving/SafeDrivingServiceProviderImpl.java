// The safe-driving part's provider, as the service registry lists it under SafeDrivingServiceProvider;
// no caller asks it for anything.
package com.didi.sdk.business.safedriving;

import com.didi.sdk.business.api.SafeDrivingServiceProvider;

public class SafeDrivingServiceProviderImpl implements SafeDrivingServiceProvider {
}
