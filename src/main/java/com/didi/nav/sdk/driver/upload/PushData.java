package com.didi.nav.sdk.driver.upload;

/** A push message that came with the driver status upload's answer: its type and its bytes. */
public class PushData {
    public final int pushType;
    public final byte[] pushContent;

    public PushData(int pushType, byte[] pushContent) {
        this.pushType = pushType;
        this.pushContent = pushContent;
    }
}
