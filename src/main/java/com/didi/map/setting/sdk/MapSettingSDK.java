package com.didi.map.setting.sdk;

/** The map settings kit a settings request is made through (no caller asks one of it yet). */
public class MapSettingSDK {
}
