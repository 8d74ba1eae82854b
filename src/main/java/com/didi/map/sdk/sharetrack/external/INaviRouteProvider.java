// The share-track kit's route provider: asks for the length of the route between two points.
package com.didi.map.sdk.sharetrack.external;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.callback.NaviRouteDistanceCallback;

public interface INaviRouteProvider {
    void requestNaviRouteDistance(NaviOption option, NaviRouteDistanceCallback callback);

    /** The route asked for and who asks. */
    class NaviOption {
        public String accessKey;
        public String phone;
        public String userId;
        public String token;
        public String productId;
        public LatLng origin;
        public LatLng destination;
    }
}
