package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveParam;

/**
 * Sends a card's strive and refusal of the held order (the striver asks again for the strive's
 * status until it has a result) and hands the results to the order cache, which tells its listeners.
 */
public class BroadOrderRetryHelper implements StriveResultListener {

    private final BroadOrderStriver striver = new BroadOrderStriver();
    private final BroadOrderRefuser refuser = new BroadOrderRefuser();

    public void strive(BroadOrder order) {
        striver.strive(order, new StriveParam(), new BroadOrderStriver.StriveOrderCallback(this));
    }

    public void refuse(BroadOrder order) {
        refuser.refuse(order, false, new BroadOrderRefuser.RefuseOrderCallback(this));
    }

    /** Stops the requests still under way. */
    public void stop() {
        striver.stop();
        refuser.stop();
    }

    @Override
    public void onStriveSucceed(BroadOrderStriveResult result) {
        cache().postStriveSucceed(result);
    }

    @Override
    public void onOrderStrived(BroadOrderStriveResult result) {
        cache().postOrderStrived(result);
    }

    @Override
    public void onOrderCanceled(BroadOrderStriveResult result) {
        cache().postOrderCanceledFromApi(result);
    }

    @Override
    public void onRefuseSucceed(BroadOrderRefuseResponse response) {
        cache().postRefuseSucceed(response);
    }

    @Override
    public void onRefuseFailed(BroadOrderRefuseResponse response) {
        cache().postRefuseFailed(response);
    }

    private static BroadOrderCache cache() {
        return BroadOrderManager.getInstance().getOrderHolder();
    }
}
