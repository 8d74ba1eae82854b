/*
 * Stand-in for the maker's push kit: the contract of what the kit starts when push comes up.
 */
package com.didi.sdk.data;

import android.content.Context;

public interface PushInitializer {

    void initialize(Context context);
}
