/*
 * Transfer lifecycle callback: start, stop, and coded events with parameters.
 */
package com.weltetor.loc.transfer.adapter;

import java.util.Map;

public interface TransferCallback {

    void onStart();

    void onStop();

    void onEvent(int code);

    void onEvent(int code, Map<String, String> params);
}
