package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/** Hears how a strive or refusal of a broadcast order ended. */
public interface StriveResultListener {

    void onStriveSucceed(BroadOrderStriveResult result);

    void onOrderStrived(BroadOrderStriveResult result);

    void onOrderCanceled(BroadOrderStriveResult result);

    void onRefuseSucceed(BroadOrderRefuseResponse response);

    void onRefuseFailed(BroadOrderRefuseResponse response);
}
