/*
 * The share kit's direct share: a share to one platform, handed to the share channel (ShareChannel
 * provider) that supports it; with none, the share fails.
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.channel.ShareChannel;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didichuxing.foundation.spi.ServiceLoader;

public final class DirectShareHelper {
    private DirectShareHelper() {
    }

    public static void shareDirectly(FragmentActivity activity, OneKeyShareInfo info,
                                     ICallback.IPlatformShareCallback callback) {
        if (info.platform != null) {
            for (ShareChannel channel : ServiceLoader.load(ShareChannel.class)) {
                if (channel.supportsPlatform(info.platform.getPlatformName())) {
                    channel.share(activity, info, callback);
                    return;
                }
            }
        }
        if (callback != null) {
            callback.onFailed(info.platform);
        }
    }
}
