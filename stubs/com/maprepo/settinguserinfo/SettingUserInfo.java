/*
 * Stand-in for the map settings' user-info kit (outside code, not served): the kit's user share
 * under the name some callers use.
 */
package com.maprepo.settinguserinfo;

public final class SettingUserInfo {
    private static final SettingUserInfo INSTANCE = new SettingUserInfo();

    private SettingUserInfo() {
    }

    public static SettingUserInfo getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return SettingUserShare.getInstance().getUserInfo();
    }
}
