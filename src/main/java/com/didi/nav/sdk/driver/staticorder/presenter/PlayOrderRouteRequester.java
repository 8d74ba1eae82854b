/*
 * Route requester for the play-order page that adds no behavior, only passing the navigation
 * adapter to OrderRouteRequester.
 */
package com.didi.nav.sdk.driver.staticorder.presenter;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.presenter.OrderRouteRequester;

/*
 * 播放订单页面 路线请求适配器
 */
public class PlayOrderRouteRequester extends OrderRouteRequester implements PlayOrderContract.RouteRequester {


    public PlayOrderRouteRequester(NavigationAdapter navigationAdapter) {
        super(navigationAdapter);
    }
}
