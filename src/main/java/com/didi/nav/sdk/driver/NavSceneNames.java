/*
 * Holds the string names of the navigation scenes as constants: self navigation, travel detail,
 * waiting, order playing, pick-up, send-off, prospect and carpool. The private constructor keeps
 * the holder from being instantiated.
 */
package com.didi.nav.sdk.driver;

public final class NavSceneNames {

    public static final String SELF_NAV_SCENE = "SelfNavScene";

    /**
     * Unlike the others, this value does not repeat its constant's name.
     */
    public static final String TRAVEL_DETAIL_SCENE = "HHSfcTravelDetail";

    public static final String WAIT_SCENE = "WaitScene";

    public static final String PLAY_ORDER_SCENE = "PlayOrderScene";

    public static final String PICK_UP_SCENE = "PickUpScene";

    public static final String SEND_OFF_SCENE = "SendOffScene";

    public static final String SEND_OFF_EX_SCENE = "SendOffExScene";

    public static final String PROSPECT_WAIT_SCENE = "ProspectWaitScene";

    public static final String PROSPECT_TRIP_SCENE = "ProspectTripScene";

    public static final String CAR_POOL_WAIT_SCENE = "CarPoolWaitScene";

    public static final String CAR_POOL_TRIP_SCENE = "CarPoolTripScene";

    private NavSceneNames() {
    }
}
