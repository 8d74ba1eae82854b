package com.didi.common.navigation.callback.navi;

/** Hears the navigation switch between day and night. */
public interface DayNightChangeCallback {
}
