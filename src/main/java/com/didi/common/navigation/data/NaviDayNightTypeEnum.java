package com.didi.common.navigation.data;

/** The navigation kit's data an engine is handed; no file reads a member of it. */
public enum NaviDayNightTypeEnum {
}
