/*
 * Stand-in for the maker's push kit (not served by any registry): a receiver and the thread it wants.
 */
package com.didi.sdk.push;

import com.didi.sdk.push.thread.ThreadMode;

public interface ThreadModePushRcvListener<T extends PushResponse> {
    void onReceive(T response);

    ThreadMode getThreadMode();
}
