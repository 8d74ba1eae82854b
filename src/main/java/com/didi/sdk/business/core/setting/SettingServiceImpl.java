// The setting part's provider of SettingService, as the service registry lists it: the setting
// pages keep no state of their own between the app's start and end (they read the settings when
// opened), so there is nothing to start or release; no caller starts it (SettingServiceProxy has none).
package com.didi.sdk.business.core.setting;

import android.content.Context;

import com.didi.sdk.business.core.setting.api.SettingService;

public class SettingServiceImpl implements SettingService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void release(Context context) {
    }
}
