/*
 * Declares map presenter show, hide and dismiss operations on top of OrderView, plus map clearing,
 * either whole or for one city id.
 */
package com.didi.nav.sdk.driver.module.map;

import com.didi.nav.sdk.driver.OrderView;

public interface MapContract {

    interface MapPresenter<T> extends OrderView<T> {

        void show();

        void show(boolean showRollBack);

        void hide();

        void dismiss();
    }

    interface MapControl {

        void clear();

        void clear(int cityId);
    }
}
