package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;

/**
 * Acts on the data of a failed order reply: an intercept the server sends with it (the arrival's
 * intercept) is shown as the arrival intercept's dialog; anything else is left to the caller,
 * which shows the reply's message.
 */
public final class ReplyHandler {

    private ReplyHandler() {
    }

    /** True when the reply's intercept was shown. */
    public static boolean handleReply(Object data) {
        return data instanceof InterceptModel && ArrivedInterceptUtil.showPickupCommonDialog((InterceptModel) data);
    }
}
