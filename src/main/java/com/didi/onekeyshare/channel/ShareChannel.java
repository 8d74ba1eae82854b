package com.didi.onekeyshare.channel;

import android.content.Context;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.OneKeyShareInfo;

/** A platform's share channel, found as a provider by the platform's name. */
public interface ShareChannel {

    boolean supportsPlatform(String platformName);

    void share(Context context, OneKeyShareInfo info, ICallback.IPlatformShareCallback callback);
}
