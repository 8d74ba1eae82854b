package com.didi.nav.sdk.config;

import com.didi.nav.sdk.business.OrderContext;

/** The host's business config as a trip order view reads it: the order context it is built from. */
public interface BusinessConfig extends OrderContext {
    /** The room (px) the play-order panel keeps at the map's bottom; 0 or less for none. */
    int getPlayOrderBottomMargin();

    /** Whether the host is playing an order (the play-order panel is up). */
    boolean getPlayOrderMode();

    /** The views the play-order map shows over the order's start and end. */
    android.view.View getPlayOrderStartView();

    android.view.View getPlayOrderEndView();
}
