/*
 * Supplies the driver SDK with business configuration, map view and context, and receives
 * navigation state callbacks.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavigationSdk;

public interface DriverNavigationHost<T> extends com.didi.nav.sdk.common.NavigationStateListener<T> {

    NavigationSdk.BusinessConfig getBusinessConfig();

    MapView getMapView();

    Context getContext();

}
