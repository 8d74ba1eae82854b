// The car status kit's facade: hands an intercept that the server sent to the business part's
// processor (CommonInterceptProcessor), which shows the dialog, opens the page, runs the face check
// or asks for the recording that the model's type names.
package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.core.carstatus.api.model.InterceptInfo;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;

public final class CarStatusApi {

    /** The fragment tag of an intercept's dialog (a choice: no file gives one). */
    private static final String DIALOG_TAG = "car_status_intercept";

    private static final CarStatusApi INSTANCE = new CarStatusApi();

    private CarStatusApi() {
    }

    public static CarStatusApi getInstance() {
        return INSTANCE;
    }

    /**
     * Has the car status service tell its listeners the state it holds, so that a page opening now
     * takes it (the kit's status request is not in the build).
     */
    public void loadStatus() {
        OnlineStateManager.getInstance().update(OnlineStateBusinessServiceProvider.Companion.getCurrentState());
    }

    /**
     * Whether the car status keeps the app from quitting: the driver is online, listening for orders
     * (a choice: the car status is the online state, as for the location kit's in-service check).
     */
    public boolean isBlocked() {
        return CarStatusService.getInstance().isOnline();
    }

    /** True when the intercept's type was known and its action started. */
    public boolean intercept(InterceptInfo info) {
        return info != null && CommonInterceptProcessor.handleIntercept(
                new InterceptParam(info.getModel(), DIALOG_TAG, info.getFaceVerifyCallback()));
    }

    /**
     * Whether an intercept that the car status holds for this order was shown. The car status
     * keeps intercepts only as their answers bring them (intercept), none by order: false.
     */
    public boolean interceptIfNeeded(String oid) {
        return false;
    }
}
