package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/** The driver navigation's remote switches for watching the car's movement and illegal parking. */
public final class DriverApollo {
    private static final String VEHICLE_MOVE = "hawaii_driver_vehicle_move";
    private static final String ILLEGAL_PARK = "hawaii_driver_illegal_park_android";
    private static final String CLEAR_PARKING = "hawaii_driver_clear_parking";
    private static final String MAP_SCENE = "hawaii_driver_map_scene";
    private static final String CALCULATE_LOCATION = "hawaii_driver_calculate_location";

    private DriverApollo() {
    }

    /** Whether the car's movement is judged from its fixes (off unless set). */
    public static boolean isVehicleMoveEnabled() {
        return allow(VEHICLE_MOVE);
    }

    /** How many of the judged fixes must be moving for the car to count as moving: "move_valid_cnt", 5. */
    public static int getMoveValidCnt() {
        return param(VEHICLE_MOVE, "move_valid_cnt", 5);
    }

    public static boolean isIllegalParkForAndroidEnable() {
        return allow(ILLEGAL_PARK);
    }

    /** After how many answers with a stretch shown no more are asked: "tip_times", 3. */
    public static int getIllegalParkPickUpTipTimes() {
        return param(ILLEGAL_PARK, "tip_times", 3);
    }

    /** How many route points a request carries at most: "max_line_points", 200. */
    public static int getMaxNaviLinePoints() {
        return param(ILLEGAL_PARK, "max_line_points", 200);
    }

    /** Whether a new route clears the map's parking data. */
    public static boolean isClearParkingEnabled() {
        return allow(CLEAR_PARKING);
    }

    /** Whether the order map is put in the driver's order scene. */
    public static boolean isMapSceneEnabled() {
        return allow(MAP_SCENE);
    }

    /** Whether a route asked without a start point watches the location until a fix comes. */
    public static boolean isCalculateLocationListenEnabled() {
        return allow(CALCULATE_LOCATION);
    }

    /** Whether that watch reports when no fix came in time: "timeout_track", 1 (on). */
    public static boolean isLocationTimeoutTrackEnabled() {
        return param(CALCULATE_LOCATION, "timeout_track", 1) == 1;
    }

    private static boolean allow(String name) {
        ApolloToggle toggle = Apollo.getToggle(name);
        return toggle != null && toggle.allow();
    }

    private static int param(String name, String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(name);
        if (toggle == null || !toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
