package com.didi.common.navigation.callback;

/** Where a driver route view writes its navigation log (no caller writes one yet). */
public interface NavLogger {
}
