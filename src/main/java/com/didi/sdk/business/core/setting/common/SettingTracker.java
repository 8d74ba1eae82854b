/*
 * Sends analytics events for the settings screens through the shared EventTracker. Each method
 * builds a new parameter map and sends it under a fixed event name that begins with hh_.
 */
package com.didi.sdk.business.core.setting.common;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

public final class SettingTracker {
    public static final String EVENT_PREFIX = "hh_";
    public static final String PAGE_SETTINGS = "settings";

    private SettingTracker() {
    }

    /**
     * itemName and buttonText are sent under the keys item_name and bt_txt; the check method below
     * sends the same keys under another event name.
     */
    public static void trackPersonalInfoSwitch(String itemName, String buttonText) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", itemName);
        map.put("bt_txt", buttonText);
        EventTracker.getInstance().trackEvent("hh_personal_info_app_rights_sw", map);
    }

    public static void trackPersonalInfoCheck(String itemName, String buttonText) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", itemName);
        map.put("bt_txt", buttonText);
        EventTracker.getInstance().trackEvent("hh_personal_info_app_rights_ck", map);
    }

    /**
     * Sends only the page key, set to settings.
     */
    public static void trackLogoutClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "settings");
        EventTracker.getInstance().trackEvent("hh_setting_logout_ck", map);
    }

    public static void trackSwitchClick(boolean isOn) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "settings");
        // The boolean is sent as an integer: on gives state 1, off gives 0.
        map.put("state", isOn?1:0);
        EventTracker.getInstance().trackEvent("hh_setting_switch_ck", map);
    }
}
