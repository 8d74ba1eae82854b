package com.didi.sdk.business.core.home.api;

import android.content.Context;

/**
 * The dispatch task service (a task the server hands a driver: wait, go there, accept or end it),
 * as the dispatch part's provider implements it; found through the service loader.
 */
public interface DispatchBusinessServiceProvider extends HomeDispatchApi {

    /** The outcome of a dispatch request: the server's data, or the failed response. */
    interface Callback {
        void onSuccess(Object data);

        void onFail(Object response);
    }

    void startDispatchNaviActivity(DispatchInterfaceModel.DispatchNaviActivityModel naviActivityData);

    void startDispatchWaitActivity(String dispatchId, Context context);

    void requestDispatchAccept(String dispatchId, Callback callback);

    void requestDispatchEnd(String dispatchId, int eventType, Callback callback);

    void registerDispatchDMCListener();

    void unRegisterDispatchDMCListener();

    void destroyDispatchModuleActivity();
}
