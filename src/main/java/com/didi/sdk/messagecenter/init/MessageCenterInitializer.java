/*
 * Service provider registered for PushInitializer under the alias "push"; its initialize method
 * hands the given Context to MessageCenter.init.
 */
package com.didi.sdk.messagecenter.init;

import android.content.Context;

import com.didi.sdk.data.PushInitializer;
import com.didi.sdk.messagecenter.MessageCenter;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = PushInitializer.class, alias = "push")
public class MessageCenterInitializer implements PushInitializer {

    @Override
    public void initialize(Context context) {
        MessageCenter.init(context);
    }
}
