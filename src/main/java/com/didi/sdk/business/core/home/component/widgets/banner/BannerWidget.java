// The home kit's banner widget: the operations banner that a page binds while it is shown. No
// banner source is in the build, so it keeps the bound page's callback and shows no banner.
package com.didi.sdk.business.core.home.component.widgets.banner;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public final class BannerWidget {
    private static BannerCallback callback;

    private BannerWidget() {
    }

    public static synchronized void bind(BannerCallback bannerCallback) {
        callback = bannerCallback;
    }

    public static synchronized void unbind() {
        callback = null;
    }

    /** The page that shows the banner: where it goes, and what it is told. */
    public interface BannerCallback {
        Context getContext();

        FragmentManager getFragmentManager();

        void onBannerShow();

        void onBannerHide();

        void onBannerClick();
    }
}
