package com.didi.common.navigation.callback.navi;

/** The navigation kit's callback a shared-trip navigation is handed; no file calls a member of it. */
public interface AttachRouteCallback {
}
