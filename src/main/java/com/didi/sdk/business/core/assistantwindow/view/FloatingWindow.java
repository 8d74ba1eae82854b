package com.didi.sdk.business.core.assistantwindow.view;

import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didi.sdk.business.core.assistantwindow.business.OrderBoomManager;
import com.didi.sdk.business.core.home.api.HomeApiRequest;
import com.didi.sdk.business.core.home.model.HomeBoomRangeResponse;
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter;

/**
 * The assistant window's business side: its order-boom status, told to the window's controller as
 * the window's sub-state, and the listener of its events.
 */
public class FloatingWindow {

    private final OrderBoomManager orderBoomManager;

    private WindowEventListener windowEventListener;

    public FloatingWindow(OrderBoomManager.OnOrderBoomStatusChangeListener subStateListener) {
        orderBoomManager = new OrderBoomManager(subStateListener);
    }

    public void setWindowEventListener(WindowEventListener listener) {
        windowEventListener = listener;
    }

    /** Asks the server for the order-boom ranges and hands a successful answer's ranges to the order-boom status. */
    public void refreshOrderBoom() {
        HomeApiRequest.INSTANCE.requestGetBoomRangeList(new NetRequestCallbackAdapter<HomeBoomRangeResponse>() {
            @Override
            public void onReceiveResponse(String id, HomeBoomRangeResponse response) {
                if (response != null && response.errno == 0) {
                    orderBoomManager.refreshConfig(response.data);
                }
            }
        });
    }
}
