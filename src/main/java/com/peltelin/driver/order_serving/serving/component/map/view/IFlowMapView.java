package com.peltelin.driver.order_serving.serving.component.map.view;

import com.didi.sdk.business.view.base.BaseView;
import com.didichuxing.map.maprouter.sdk.base.btnView;

/** The serving map's view as its presenter drives it: the router's map with the page's lifecycle. */
public interface IFlowMapView extends BaseView, btnView.Lifecycle {
}
