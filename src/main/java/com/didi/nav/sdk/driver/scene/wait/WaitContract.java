package com.didi.nav.sdk.driver.scene.wait;

import android.content.Context;

import com.didi.map.outer.map.MapView;

/** The wait scene's view and the callback its presenter is to it. */
public interface WaitContract {
    interface IView {
        Context getMapContext();

        MapView getMapView();

        void release();

        void refreshMsgView();

        void refresh();

        void showBubble(boolean isShowBubble);
    }

    /** The wait panel's buttons and the heights of its button row and of the whole panel. */
    interface Callback {
        void onPrimaryClick();

        void onSecondaryClick();

        void onFirstMarginChanged(int margin);

        void onSecondMarginChanged(int margin);
    }
}
