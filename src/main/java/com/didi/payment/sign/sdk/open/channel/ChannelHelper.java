package com.didi.payment.sign.sdk.open.channel;

import com.didi.payment.sign.sdk.open.constant.SignChannels;

/** The sign channels this kit can sign (those the sign kit has a channel for). */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static boolean isSupported(int channelId) {
        switch (channelId) {
            case SignChannels.CHANNEL_133:
            case SignChannels.CHANNEL_183:
            case SignChannels.CHANNEL_134:
            case SignChannels.CHANNEL_194:
            case SignChannels.CHANNEL_408:
                return true;
            default:
                return false;
        }
    }
}
