// The business kit's WxAppIdSwitch: whether shares name the app's own WeChat app id; read from the
// remote toggle "wx_app_id_switch" (off unless set).
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

public final class WxAppIdSwitch {
    public static final WxAppIdSwitch INSTANCE = new WxAppIdSwitch();

    private WxAppIdSwitch() {
    }

    public boolean isEnabled() {
        return Apollo.getToggle("wx_app_id_switch").allow();
    }
}
