package com.didi.sdk.business.core.smartcall.api.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SmartCallTest {

    @Test
    public void aConfigWithoutTheCallViewIsRejectedAndKeepsTheEarlierHooks() {
        ICreateSmartCallView view = entity -> null;
        IOpenNotification open = () -> { };
        SmartCall.INSTANCE.initialize(new SmartCallConfig.Builder()
                .createSmartCallView(view).openNotification(open).build());

        try {
            SmartCall.INSTANCE.initialize(new SmartCallConfig.Builder().openNotification(() -> { }).build());
            fail("a config without the call view");
        } catch (IllegalArgumentException expected) {
            // rejected
        }
        assertSame(view, SmartCall.INSTANCE.getSmartView());
        assertSame(open, SmartCall.INSTANCE.getOpenNotification());
        assertNull(SmartCall.INSTANCE.getCallStatus());
    }
}
