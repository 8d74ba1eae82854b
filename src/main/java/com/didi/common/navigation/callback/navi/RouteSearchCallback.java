package com.didi.common.navigation.callback.navi;

/** The navigation kit's callback an engine is handed; no file calls a member of it. */
public interface RouteSearchCallback {
}
