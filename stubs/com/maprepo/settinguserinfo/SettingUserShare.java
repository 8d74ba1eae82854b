/*
 * Stand-in for the map settings' user-info kit (outside code, not served): the user the host hands
 * the map kits; an empty user until one is handed.
 */
package com.maprepo.settinguserinfo;

public final class SettingUserShare {
    private static final SettingUserShare INSTANCE = new SettingUserShare();
    private UserInfo userInfo = new UserInfo();

    private SettingUserShare() {
    }

    public static SettingUserShare getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo == null ? new UserInfo() : userInfo;
    }
}
