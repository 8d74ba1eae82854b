package com.didi.nav.sdk.common.param;

import com.didi.nav.sdk.common.NavUserConfig;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;

/**
 * A navigation adapter's settings for a page that only draws an order: the route requests' settings
 * and the page's own (its layout, the trip's type, whether the route is drawn, whether it previews).
 */
public class NavigationAdapterParam extends RouteRequestParam {
    private String layoutId;
    private int tripType;
    private NavUserConfig config;
    private boolean routeEnable;
    private boolean preview;

    public static class Builder {
        private final NavigationAdapterParam param = new NavigationAdapterParam();

        public Builder withNewVecEnlargeMapEnable(boolean enable) {
            param.setNewVecEnlargeMapEnable(enable);
            return this;
        }

        /** The navigation app (its source label) the route is for. */
        public Builder withNaviSource(String naviSource) {
            param.setNaviEngine(naviSource);
            return this;
        }

        public Builder withLayoutId(String layoutId) {
            param.layoutId = layoutId;
            return this;
        }

        public Builder withTripType(int tripType) {
            param.tripType = tripType;
            return this;
        }

        public Builder withDispatchId(String dispatchId) {
            param.setDispatchId(dispatchId);
            return this;
        }

        public Builder withDispatchType(String dispatchType) {
            param.setDispatchType(dispatchType);
            return this;
        }

        public Builder withOrderId(String orderId) {
            param.setOrderId(orderId);
            return this;
        }

        public Builder withSource(int source) {
            param.setSource(source);
            return this;
        }

        public Builder withConfig(NavUserConfig config) {
            param.config = config;
            return this;
        }

        public Builder withBtsScene(boolean btsScene) {
            param.setBtsScene(btsScene);
            return this;
        }

        public Builder withRouteEnable(boolean routeEnable) {
            param.routeEnable = routeEnable;
            return this;
        }

        public Builder withDolphin(boolean dolphin) {
            param.setDolphin(dolphin);
            return this;
        }

        public Builder withPreview(boolean preview) {
            param.preview = preview;
            return this;
        }

        public NavigationAdapterParam build() {
            return param;
        }
    }
}
