/*
 * The share kit's share menu: one platform is shared to at once, several are offered in the
 * configured share view first.
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.callback.ShareListeners;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.entity.ShareInfo;

import java.util.List;

public final class ShareLauncher {
    private ShareLauncher() {
    }

    public static void showShare(FragmentActivity activity, ShareInfo info, ShareListeners.ShareSingleListener onPick,
                                 ICallback.IPlatformShareCallback callback, ShareListeners.ShareDismissListener onDismiss) {
        if (activity == null || info == null) {
            return;
        }
        List<SharePlatform> platforms = info.platforms;
        if (platforms != null && platforms.size() == 1) {
            share(activity, info, platforms.get(0), callback);
            return;
        }
        ShareConfig.ShareView view = ShareConfig.getInstance().getShareView();
        if (view != null) {
            view.show(activity, platforms, picked -> {
                if (onPick != null) {
                    onPick.onResult(picked);
                }
                share(activity, info, picked, callback);
            }, onDismiss);
        }
    }

    private static void share(FragmentActivity activity, ShareInfo info, SharePlatform platform,
                              ICallback.IPlatformShareCallback callback) {
        OneKeyShareInfo one = new OneKeyShareInfo();
        one.title = info.title;
        one.content = info.content;
        one.url = info.url;
        one.imageUrl = info.imageUrl;
        one.type = info.type;
        one.extra = info.extra;
        one.platform = platform;
        DirectShareHelper.shareDirectly(activity, one, callback);
    }
}
