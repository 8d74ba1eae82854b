/*
 * Callback stub that ignores every key, value and payload and always returns false.
 */
package com.didi.hawiinav.core.model;

import com.didi.hawiinav.swig.rg_api_callback;

public class NavCallback extends rg_api_callback {
    @Override
    public boolean onCallback(int key, int value, String dataStr, byte[] datas) {
        return false;
    }
}
