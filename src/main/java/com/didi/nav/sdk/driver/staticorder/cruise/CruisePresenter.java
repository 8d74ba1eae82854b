package com.didi.nav.sdk.driver.staticorder.cruise;

import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BusinessPresenter;
import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;

/**
 * The cruise scene's presenter (the driver drives without an order to take them anywhere): the host's
 * map follows the car, centred on its last known place when the scene starts and on each fix after.
 */
public class CruisePresenter extends BusinessPresenter<MapRouterScene> {
    protected final OrderContract.View panel;
    protected final String orderId;
    protected final int orderStage;
    protected DidiMap map;
    private boolean stopped = true;

    public CruisePresenter(OrderContract.View panel, String orderId, int orderStage) {
        super(panel.getContext());
        this.panel = panel;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }

    @Override
    public void onStart(MapRouterScene scene) {
        stopped = false;
        currentLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        MapView mapView = panel.getMapView();
        if (mapView == null) {
            return;
        }
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                if (stopped || didiMap == null) {
                    return;
                }
                map = didiMap;
                onMapShown(didiMap);
            }
        });
    }

    /** The map is there: it is centred on the car. */
    protected void onMapShown(DidiMap didiMap) {
        followCar();
    }

    @Override
    public void onLocationChanged(DIDILocation location) {
        super.onLocationChanged(location);
        if (!stopped) {
            followCar();
        }
    }

    protected void followCar() {
        if (map != null && currentLocation != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
        }
    }

    @Override
    public void onStop() {
        stopped = true;
        map = null;
    }

    protected boolean isStopped() {
        return stopped;
    }
}
