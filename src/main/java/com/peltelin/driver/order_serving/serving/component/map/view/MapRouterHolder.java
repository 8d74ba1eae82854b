/*
 * Holds a MapRouterView, configures its presenter once in the constructor with credentials from
 * AppInfo and the map key from App, and exposes both the view and that presenter. Every lifecycle
 * callback is passed straight through to the wrapped map view.
 */
package com.peltelin.driver.order_serving.serving.component.map.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.didi.common.navigation.data.NavigationParams;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.view.base.BaseView;
import com.didi.nav.sdk.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.btnView;
import com.peltelin.driver.app.App;

public class MapRouterHolder implements BaseView, btnView.Lifecycle, IFlowMapView {

    private btnView.Lifecycle mapView;

    private Context mContext;

    private btnView.Presenter presenter;


    public MapRouterHolder(Context context) {
        mContext = context;
        mapView = new MapRouterView(mContext);
        // The presenter is taken once here and reused by initMap and getPresenter, so both work on
        // the same instance.
        presenter = mapView.getPresenter();
        initMap();
    }

    private void initMap() {
        NavigationParams param = new NavigationParams();
        param.key = AppInfo.getInstance().getKey();
        param.token = AppInfo.getInstance().getToken();
        param.secret = AppInfo.getInstance().getSecret();
        // extra is left null; only key, token and secret are filled in.
        param.extra = null;

        presenter.setMapType(258);
        presenter.setMapKey(App.getInstance().getMapKey());
        presenter.setRouteParams(param);
    }

    @Override
    public View getView() {
        // The cast holds because mapView is the MapRouterView created in the constructor.
        return (View) mapView;
    }


    @Override
    public btnView.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (mapView != null) {
            mapView.onCreate(bundle);
        }
    }

    @Override
    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
