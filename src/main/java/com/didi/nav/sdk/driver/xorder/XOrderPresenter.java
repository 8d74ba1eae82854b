package com.didi.nav.sdk.driver.xorder;

import com.didi.nav.sdk.driver.order.trip.page.TripPage;

/** The trip page of an extra order (one taken on while another is served): its trip presenter tells it by this kind. */
public interface XOrderPresenter extends TripPage {
}
