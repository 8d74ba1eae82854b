/*
 * Channel id constants and a check for membership among them.
 */
package com.didi.payment.sign.sdk.open.constant;

public class SignChannels {
    public static final int CHANNEL_134 = 134;
    public static final int CHANNEL_133 = 133;
    public static final int CHANNEL_183 = 183;
    public static final int CHANNEL_408 = 408;
    public static final int CHANNEL_194 = 194;

    /**
     * True only for the five listed ids; for example 134 passes and 135 fails.
     */
    public static boolean isSupportedChannel(int channelId) {
        return channelId == CHANNEL_134 || channelId == CHANNEL_133 || channelId == CHANNEL_183 || channelId == CHANNEL_408|| channelId == CHANNEL_194;
    }
}
