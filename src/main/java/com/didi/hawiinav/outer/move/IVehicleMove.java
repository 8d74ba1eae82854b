package com.didi.hawiinav.outer.move;

import android.location.Location;

import java.util.List;

/** Told when the vehicle's movement state changes, with the fixes it was judged on. */
public interface IVehicleMove {
    void Callback_VehicleMove(int state, List<Location> points);
}
