package com.didi.map.setting.sdk.business;

/** The business's own facts about the driver that a settings provider is handed (no caller reads one yet). */
public class ExtraDriverInfo {
}
