package com.didi.sdk.business.core.home.model;

import com.didi.sdk.business.core.home.api.model.SFCInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The home index answer (dIndex/index); a visitor's home page reads the driver sign-up page from it, the home
 * its carpool state and the platform rules' card.
 */
public class HomeDIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public DriverInfo driverInfo;
        public SFCInfo sfcInfo;
        public HomePageInfo.ServInfo servInfo;

        public static class DriverInfo {
            public String regUrl;
        }
    }
}
