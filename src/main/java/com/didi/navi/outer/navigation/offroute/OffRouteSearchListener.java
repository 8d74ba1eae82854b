package com.didi.navi.outer.navigation.offroute;

import com.didi.navi.outer.navigation.OffRouteResult;

import java.util.ArrayList;

/** Hears the engine's search for a new route after the car left its route. */
public interface OffRouteSearchListener {
    void onSearchCancel();

    void onOffRoute();

    void onFinishSyncRoute(ArrayList<OffRouteResult> results, String errorCode);

    void onFinishToSearch(ArrayList<OffRouteResult> results, String reason, boolean isShowToast);

    void onRouteRecover();

    void onFinishPassengerSyncRoute(ArrayList<OffRouteResult> results, String errorCode);

    void onOffRouteRequestTimeOut();

    void onBeginToSearch(int count);
}
