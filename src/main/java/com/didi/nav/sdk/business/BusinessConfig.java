package com.didi.nav.sdk.business;

import android.view.View;

import com.didi.nav.sdk.host.PanelHost;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * The host's business config as an order panel is laid out from it: also the order's passengers,
 * where the panel is attached, and told when it is shown.
 */
public interface BusinessConfig extends PanelHost, com.didi.nav.sdk.config.BusinessConfig {
    List<PassengerInfo> getPassengerInfoList();

    void attachWidget(View widget);

    void onPanelShow();
}
