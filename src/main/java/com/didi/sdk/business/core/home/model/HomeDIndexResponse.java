package com.didi.sdk.business.core.home.model;

import android.text.TextUtils;

import com.didi.sdk.business.core.home.api.model.SFCInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The home index answer (dIndex/index); a visitor's home page reads the driver sign-up page from it, the home
 * its carpool state, the header's and the platform rules' cards.
 */
public class HomeDIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public DriverInfo driverInfo;
        public SFCInfo sfcInfo;
        public HomePageInfo.ServInfo servInfo;
        public HomePageInfo.HeaderInfo headerInfo;

        public static class DriverInfo {
            public String regUrl;
        }

        /**
         * The driver's rights shown in the home header: its icon, title and the page it opens (of
         * the url type the action router knows), a spoken text, whether it sweeps (isAnimation 1),
         * and which privilege it is and whether the driver has it, for the click's report.
         */
        public static class DataRights {
            public String icon;
            public String title;
            public String url;
            public int urlType;
            public String playText;
            public int isAnimation;
            public int privilegeType;
            public int hasRight;

            /** Rights that name something to show. */
            public boolean isValid() {
                return !TextUtils.isEmpty(title);
            }
        }
    }
}
