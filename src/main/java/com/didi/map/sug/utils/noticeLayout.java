package com.didi.map.sug.utils;

import com.didi.sdk.util.SystemUtil;

/** The app's distribution channel that the place search requests carry. */
public final class noticeLayout {
    private noticeLayout() {
    }

    public static String getChannel() {
        return SystemUtil.getChannelId();
    }
}
