// The app's provider of the navigation kit's navigation, as the service registry lists it under
// NaviProvider; no caller asks it for anything.
package com.didi.sdk.foundation.map.navi;

import com.didi.nav.driving.sdk.provider.NaviProvider;

public class NaviProviderImpl implements NaviProvider {
}
