package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavBusiness;

/** A driver navigation presenter: the map it runs on, the host's config, and the listener T it tells. */
public interface BasePresenter<T> {
    Context getContext();

    MapView getMapView();

    void setListener(T listener);

    NavBusiness.BusinessConfig getBusinessConfig();
}
