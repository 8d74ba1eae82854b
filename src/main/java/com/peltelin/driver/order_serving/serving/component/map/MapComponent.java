/*
 * Wires the map component: presenter and view come from overridable factory methods, and the base
 * class's untyped bindView is narrowed to MapRouterHolder and FlowMapPresenter before reaching
 * bindMap. Subclasses can swap either side by overriding the factories, as long as the returned
 * types still match the casts.
 */
package com.peltelin.driver.order_serving.serving.component.map;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.didi.sdk.business.view.base.BaseView;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.serving.component.map.view.MapRouterHolder;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;

public class MapComponent extends BaseComponent {
    @Override
    protected IPresenter createPresenter(Context appContext, String fm) {
        return createMapPresenter(appContext, fm);
    }

    @Override
    protected BaseView createView(Context appContext, ViewGroup parent, String fm) {
        return createMapView(appContext, parent, fm);
    }

    @Override
    protected void bindView(IView uiImpl, IPresenter mapPresenter) {
        // These casts throw ClassCastException if an override of createView or createPresenter
        // returns a different type.
        bindMap((MapRouterHolder) uiImpl, (FlowMapPresenter) mapPresenter);
    }

    protected MapRouterHolder createMapView(Context appContext, ViewGroup parent, String fm) {
        return new MapRouterHolder(appContext);
    }

    protected FlowMapPresenter createMapPresenter(Context appContext, String fm) {
        return new FlowMapPresenter(appContext);
    }

    /**
     * Empty here; a hook for subclasses to connect view and presenter.
     */
    protected void bindMap(MapRouterHolder mapView, FlowMapPresenter mapPresenter) {
    }
}
