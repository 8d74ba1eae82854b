/*
 * Plain stand-in for the maker's start-up kit (outside code): its step of the push kit's start
 * (PushInitializer), which has nothing to start here.
 */
package com.didi.sdk.startup;

import android.content.Context;

import com.didi.sdk.data.PushInitializer;

public class StartupInitializer implements PushInitializer {

    @Override
    public void initialize(Context context) {
    }
}
