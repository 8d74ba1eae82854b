/*
 * The message center kit: tells the push channels apart by their name.
 */
package com.didi.sdk.messagecenter.util;

import com.didi.sdk.push.manager.DPushType;

public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** Every known channel but the kit's own long connection is an outside one. */
    public static boolean isExternalChannel(String channelPrefix) {
        for (DPushType type : DPushType.values()) {
            if (type != DPushType.TENCENT_PUSH && type.getName().equals(channelPrefix)) {
                return true;
            }
        }
        return false;
    }
}
