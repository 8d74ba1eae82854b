// The app's provider of the navigation kit's navigation settings, as the service registry lists it under
// NaviSettingProvider; no caller asks it for anything.
package com.didi.sdk.foundation.map.navi;

import com.didi.nav.driving.sdk.provider.NaviSettingProvider;

public class NaviSettingProviderImpl implements NaviSettingProvider {
}
