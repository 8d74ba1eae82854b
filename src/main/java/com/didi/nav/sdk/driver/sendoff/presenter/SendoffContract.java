package com.didi.nav.sdk.driver.sendoff.presenter;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;

/** The send-off panel and the callback its page is to it. */
public interface SendoffContract {
    interface SendoffView<T> {
        void setVisible(boolean visible);

        void dismiss();

        void showMessage();

        void reset();

        Context getContext();

        MapView getMapView();

        void setCallback(T callback);

        NavContract.Host getHost();
    }

    /** A passenger on the card (its index) or the close button was tapped. */
    interface Callback {
        void onPassengerClick(int index);

        void onCloseClick();
    }
}
