/*
 * Holds the string keys used to read setting-related configuration values.
 */
package com.didi.sdk.business.core.setting.common;

public interface SettingConfigKeys {
    String PERSONAL_LIST = "hhdriver_setting_gb_personal_list";
    String ENTRANCE_ACTIVITY = "hhdriver_entrance_activity";
    String ENTRANCE_H5_URL = "h5_entrance_url";
}
