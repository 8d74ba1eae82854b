package com.didi.nav.sdk.driver.business.sendoff;

import android.content.Context;

import com.didi.map.outer.map.MapView;

/** The send-off page's map card and its presenter. */
public interface SendoffContract {
    interface View {
        Context getContext();

        void setPresenter(Presenter presenter);

        MapView getMapView();

        /** Locked while the user moves the map himself: the card stops following the car. */
        void setMapLocked(boolean locked);

        void show();

        void hide();

        void dismiss();
    }

    interface Presenter {
        /** The destination's state changed: the map goes back to its best view. */
        void onMapStatusChanged(int destStatus);

        /** The card was tapped. */
        void onClick();
    }
}
