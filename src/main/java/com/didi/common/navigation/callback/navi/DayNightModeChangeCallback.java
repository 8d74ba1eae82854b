package com.didi.common.navigation.callback.navi;

/** The day/night callback under the wrapper's name. */
public interface DayNightModeChangeCallback extends DayNightChangeCallback {
}
