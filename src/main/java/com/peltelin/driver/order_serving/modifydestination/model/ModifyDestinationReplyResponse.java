package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to the driver's reply on a destination change: the change's result. */
public class ModifyDestinationReplyResponse extends BaseNetResponse {
    public ModifyDestinationResultModel data;
}
