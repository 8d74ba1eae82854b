package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's contract: what its view and map fragment take from the app. */
public interface MapRouterContract {

    /**
     * Drives the router's map: which order it serves, whether it is covered by a page, the route of
     * the order's step (from the app's route delegate) and the bubbles over the map.
     */
    interface Presenter extends btnView.Callback {
        void onCovered();

        void onUncovered();

        void setMapType(int mapType);

        void setMapKey(String mapKey);

        void setOrderId(String orderId);

        void setBizType(int bizType);

        /** The business line by its name, for trips that carry one. */
        void setBizType(String bizType);

        void setOrderStatus(int orderStatus);

        boolean isNavigating();

        /** Moves the route's end to the given point. */
        void resetDestination(RoutePoint destination);

        /** Hands the router a push message meant for it. */
        void handlePushData(byte[] data);

        void setLoggerInfo(com.didi.common.navigation.data.NaviLoggerInfo loggerInfo);

        void setMapId(String mapId);

        void setExtendInfo(RouteExtendInfo extendInfo);

        /** The credentials of the route requests. */
        void setRouteParams(com.didi.common.navigation.data.NavigationParams params);

        /** Where the route comes from: the order step's route delegate. */
        void setRouteDelegate(RouteDelegate delegate);

        /** Moves a point of the route (the departure or the destination). */
        void modifyPoint(ModifyPointParam param);

        /** Stops the navigation; the listener hears when it has stopped. */
        void stopNavigation(OnReadyListener listener);
    }

    /** The router's map fragment: the order context its requests carry. */
    interface MapFragment {
        void setTravelId(String travelId);

        void setBizType(int bizType);

        void setSceneType(int sceneType);

        void setAccessKey(String accessKey);

        void setPassengerInfo(PassengerInfo passengerInfo);

        void setUserData(com.didi.common.navigation.data.NavUserData userData);

        /** Who carries the map's traffic data to the server. */
        void setMessageSender(com.didi.common.navigation.callback.transport.MessageSender sender);
    }
}
