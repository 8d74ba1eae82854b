/*
 * Page-id constants and getters; DepartureTracker compares page ids against PICKUP_CONFIRM_PAGE to
 * choose an event name.
 */
package com.didi.sdk.map.mappoiselect.tracking;

public interface PageIdProvider {

    String HOME_PAGE = "homepage";
    String PICKUP_CONFIRM_PAGE = "pickupconfirm";

    String getPageId();

    String getHomePageId();

    /**
     * @return 追加一个入口位，可以在多入口业务时识别是从哪个入口进来
     */
    String getEntryPageId();
}
