/*
 * Reports navigation UI exposure and click events through EventTracker. The recommended-POI and
 * around-icon events include the current driver id, while the red-packet events carry only a task
 * id and a fence id.
 */
package com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl;

import com.didi.nav.driving.sdk.model.RecordResult2;
import com.didi.nav.driving.sdk.params.ParamsManager;
import com.didi.nav.sdk.common.utils.EventTracker;

public class HmiTracker {
    public static void trackRecPoiExposure(String recPoi) {
        EventTracker.create("map_navi_hmi_recpoi_sw").add("driverid", getDriverId())
                .add("recpoi", recPoi).report();
    }

    public static void trackRecPoiClick(String recPoi) {
        EventTracker.create("map_navi_hmi_recpoi_ck").add("driverid", getDriverId())
                .add("recpoi", recPoi).report();
    }


    public static void trackRedPacketExposure(String id, String fenceId) {
        EventTracker.create("map_navi_hmi_redpacket_sw").add("taskid", id)
                .add("fenceid", fenceId).report();
    }

    public static void trackRedPacketClick(String id, String fenceId) {
        EventTracker.create("map_navi_hmi_redpacket_ck").add("taskid", id)
                .add("fenceid", fenceId).report();
    }

    /**
     * Returns an empty string when no record is available, so the events are still reported
     * without a driver id.
     */
    private static String getDriverId() {
        RecordResult2 recordResult = ParamsManager.getInstance().getRecordResult();
        if (recordResult != null) {
            return recordResult.getDriverId();
        }
        return "";
    }

    public static void trackAroundIconClick(String iconType) {
        EventTracker.create("map_navi_hmi_around_icon_ck")
                .add("icon_type", iconType)
                .add("driver_id", getDriverId())
                .report();
    }
}
