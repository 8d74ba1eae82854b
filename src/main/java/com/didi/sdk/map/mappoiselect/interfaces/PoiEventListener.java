/*
 * Optional callbacks for state, clear and index changes, each doing nothing by default.
 */
package com.didi.sdk.map.mappoiselect.interfaces;

public interface PoiEventListener {
    default void onStateChanged(int state){}
    default void onCleared(){}
    default void onIndexChanged(int index){}
}
