// The setting part's provider of SettingService, as the service registry lists it: no file names
// anything the setting part starts or releases (its pages and router work without it), and nothing
// calls it (SettingServiceProxy, which would, has no caller).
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
