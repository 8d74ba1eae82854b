package com.peltelin.driver.order_serving.carpool.view;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;

/**
 * A carpool order's passenger card on the serving page. It is the passenger card: no file gives
 * what a carpool card shows besides (the order carries no other order's progress to show).
 */
public class CarpoolPassengerInfoView extends PassengerInfoView {

    public CarpoolPassengerInfoView(Context context, ViewGroup container, String tag) {
        super(context, container, tag);
    }
}
