/*
 * Listener for typed events carrying a string-to-string parameter map.
 */
package com.weltetor.loc.transfer.adapter;

import java.util.Map;

public interface TransferEventListener {
    void onEvent(int type, Map<String, String> params);
}
