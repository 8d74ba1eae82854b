package com.didi.nav.sdk.driver.staticorder.presenter;

import com.didi.nav.sdk.driver.order.presenter.OrderContract;

/** A host that shows a played order's map; its business config sets the play-order panel's room on the map. */
public interface PlayOrderMapHost extends OrderContract.View {
}
