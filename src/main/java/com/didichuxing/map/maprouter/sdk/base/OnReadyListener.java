package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's callback once an asked step (such as stopping the navigation) is done. */
public interface OnReadyListener {
    void onReady();
}
