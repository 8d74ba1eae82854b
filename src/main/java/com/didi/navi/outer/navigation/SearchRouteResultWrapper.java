package com.didi.navi.outer.navigation;

import java.util.ArrayList;

/** The navigation kit's data: holds what callers set and read back. */
public class SearchRouteResultWrapper {
    private ArrayList<NaviRoute> routes;
    private int errorCode;
    private String errMessage;
    private String extra;
    private String recommendInfo;

    public ArrayList<NaviRoute> getRoutes() {
        return routes;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getExtra() {
        return extra;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public static class Builder {
        private final SearchRouteResultWrapper result = new SearchRouteResultWrapper();

        public Builder setRoutes(ArrayList<NaviRoute> routes) {
            result.routes = routes;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            result.errorCode = errorCode;
            return this;
        }

        /** The code as a route request gives it, a number in text. */
        public Builder setErrorCode(String errorCode) {
            return setErrorCode(Integer.parseInt(errorCode));
        }

        public Builder setErrMessage(String errMessage) {
            result.errMessage = errMessage;
            return this;
        }

        public Builder setExtra(String extra) {
            result.extra = extra;
            return this;
        }

        public Builder setRecommendInfo(String recommendInfo) {
            result.recommendInfo = recommendInfo;
            return this;
        }

        public SearchRouteResultWrapper build() {
            return result;
        }
    }
}
