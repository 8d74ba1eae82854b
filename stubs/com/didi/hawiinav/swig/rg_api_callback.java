/*
 * Plain stand-in for the native navigation engine's generated binding: the guidance callback the
 * engine calls with a key, a value and its data.
 */
package com.didi.hawiinav.swig;

/** The guidance engine's callback; true when the call was handled. */
public class rg_api_callback {
    public boolean onCallback(int key, int value, String dataStr, byte[] datas) {
        return false;
    }
}
