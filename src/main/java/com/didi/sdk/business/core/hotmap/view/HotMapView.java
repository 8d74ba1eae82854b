/*
 * Lifecycle and interaction hooks of a hot map view: show, hide, click, refresh, create and
 * destroy.
 */
package com.didi.sdk.business.core.hotmap.view;

import android.view.View;

public interface HotMapView {

    void onShow();

    void onHide();

    void onClick(View view);

    void onRefresh();

    void onCreate();

    void onDestroy();
}
