package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.TrackApi;

/** The order selector's service: its pages, whether it is striving for an order, its page data. */
public interface OrderSelectorBusinessServiceProvider {

    void startOrderSelector(Activity activity);

    void startOrderSelectorPage(int orderType, Context context, String orderId, String cityId,
                                String fromPage, String source);

    TrackApi.PageNameProvider getPageNameProvider();

    boolean isStrivingOrder();

    LiveData<PageInfo> getPageInfoLiveData();

    void setPageInfoLiveData(LiveData<PageInfo> pageInfoLiveData);

    LiveData<CyborgDiversionInfo> getCyborgDiversionInfoLiveData();

    void setCyborgDiversionInfoLiveData(LiveData<CyborgDiversionInfo> cyborgInfoLiveData);

    /** The selector page's state, as its page publishes it. */
    class PageInfo {
    }

    /** The diversion card's data, as the selector publishes it. */
    class CyborgDiversionInfo {
    }
}
