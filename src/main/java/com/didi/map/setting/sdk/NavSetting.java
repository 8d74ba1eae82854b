package com.didi.map.setting.sdk;

/** The navigation settings a quick-settings window changes: traffic shown, full voice broadcast, map direction (1 heading up, 2 north up). */
public class NavSetting {
    public boolean traffic;
    public boolean broadCast;
    public int viewModel;
}
