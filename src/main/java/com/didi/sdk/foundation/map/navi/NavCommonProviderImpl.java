// The app's provider of the navigation kit's navigation common services, as the service registry lists it under
// NavCommonProvider; no caller asks it for anything.
package com.didi.sdk.foundation.map.navi;

import com.didi.nav.sdk.common.provider.NavCommonProvider;

public class NavCommonProviderImpl implements NavCommonProvider {
}
