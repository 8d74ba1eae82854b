/*
 * Builds a route model by assigning twelve caller-supplied values to the inherited fields of a new
 * instance, then returns it typed as the base class. Nothing is validated, so null strings or a
 * null data array are stored exactly as given.
 */
package com.didi.hawiinav.core.model;

import com.didi.navi.core.model.BaseRouteModel;

public class RouteModel extends BaseRouteModel {
    public static BaseRouteModel create(
            String routeId,
            String routeName,
            int routeProdRulId,
            int snappedTrueLength,
            int districtId,
            int cityId,
            int width,
            int height,
            byte[] data,
            int cameraNum,
            long nextMainEntityDisToRouteEnd,
            long nextRouteEntityDisToRouteEnd
    ) {
        BaseRouteModel routeModel = new RouteModel();
        routeModel.routeId = routeId;
        routeModel.routeName = routeName;
        routeModel.routeProdRulId = routeProdRulId;
        routeModel.snappedTrueLength = snappedTrueLength;
        routeModel.districtId = districtId;
        routeModel.cityId = cityId;
        routeModel.width = width;
        routeModel.height = height;
        // Only the array reference is stored, so later writes to the caller's array show through
        // this model.
        routeModel.data = data;
        routeModel.cameraNum = cameraNum;
        routeModel.nextMainEntityDisToRouteEnd = nextMainEntityDisToRouteEnd;
        routeModel.nextRouteEntityDisToRouteEnd = nextRouteEntityDisToRouteEnd;
        return routeModel;
    }
}
