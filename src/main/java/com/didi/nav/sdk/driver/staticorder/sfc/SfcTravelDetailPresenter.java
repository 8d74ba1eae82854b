package com.didi.nav.sdk.driver.staticorder.sfc;

import android.graphics.Rect;

import com.didi.nav.sdk.driver.staticorder.hundredthirtysixseqtrsa.StaticOrderHandler;
import com.didi.nav.sdk.driver.trip.preview.TripPreviewPresenter;

/**
 * The hitch-ride trip detail's presenter: the trip's route shown as a preview is, kept in the host's
 * best view (the room it keeps free on each side).
 */
public class SfcTravelDetailPresenter extends TripPreviewPresenter {
    public SfcTravelDetailPresenter(StaticOrderHandler handler, String orderId, int orderStage, Rect bestView) {
        super(handler, orderId, orderStage);
        if (bestView != null) {
            padding.set(bestView);
        }
    }
}
