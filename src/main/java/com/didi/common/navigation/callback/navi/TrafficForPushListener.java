package com.didi.common.navigation.callback.navi;

/** The pushed traffic's listener under the wrapper's name. */
public interface TrafficForPushListener extends TrafficPushListener {
}
