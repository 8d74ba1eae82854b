/*
 * Forwards each location fix's accuracy, bearing, speed in m/s and timestamp to the static
 * detector in SensorRegistry. Nothing happens while no detector is set. It takes no controller and
 * needs no reset or release work.
 */
package com.didichuxing.tracklib.checker.hundredthirtysixqveafzck;

import com.didichuxing.tracklib.checker.Checker;
import com.didichuxing.tracklib.checker.CheckerController;
import com.didichuxing.tracklib.checker.sensor.SensorRegistry;
import com.didichuxing.tracklib.model.Location;
import com.lorsavia.dss.bean.LocationInfo;

public class SensorLocationChecker implements Checker<Location> {

    @Override
    public int getMsgTypes() {
        return 2;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void setController(CheckerController controller) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean accept(int msgType) {
        // Bit test: type 2 matches 2 and 3, but not 1.
        return (msgType & getMsgTypes()) != 0;
    }

    @Override
    public void release() {
    }

    @Override
    public void onData(Location location) {
        // The static field is read again inside the try, so a detector cleared between the two
        // reads is still skipped.
        if(SensorRegistry.detector == null) {
            return;
        }
        LocationInfo data =
                new LocationInfo();
        data.accuracy = location.getAccuracy();
        data.bearing = location.getBearing();
        data.speed = location.getMSSpeed();
        data.timeStamp = location.getTimeStamp();
        // Exceptions from the detector are caught and printed, so one bad fix does not break
        // delivery of later ones.
        try {
            if (SensorRegistry.detector != null) {
                SensorRegistry.detector.onLocation(data);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
