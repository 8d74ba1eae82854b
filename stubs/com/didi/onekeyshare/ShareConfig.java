/*
 * Part of the share kit (outside code, not served by a registry): the kit's settings: the view that
 * shows the share menu.
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ShareListeners;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.List;

public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private volatile ShareView shareView;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setShareView(ShareView view) {
        shareView = view;
    }

    public ShareView getShareView() {
        return shareView;
    }

    /** Shows the platforms; tells onPick the one picked, or onDismiss (may be null) when closed without one. */
    public interface ShareView {
        void show(FragmentActivity activity, List<SharePlatform> platforms,
                  ShareListeners.ShareSingleListener onPick, ShareListeners.ShareDismissListener onDismiss);
    }
}
