/*
 * Handles the push that asks the driver to accept a destination change. It logs the message and
 * checks that a legal current order exists in OrderCache. It then parses the payload and passes it
 * to ModifyDestinationHelper only when the payload's oid equals the current order's id.
 */
package com.peltelin.driver.order_serving.modifydestination.parser;

import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/**
 * 司机端改变目的地PUSH消息处理
 */
@ServiceProvider(CommonDiPushListener.class)
public class RequestModifyDestPushMsgParser extends BaseModifyDestMsgParser {

    private static final String TAG = "RequestModifyDestPushMsgParser -> ";


    @Override
    public void handlePushMsg(String data) throws Exception {
        super.handlePushMsg(data);
        final NOrderInfo currentOrder = com.peltelin.driver.order_serving.serving.ordercache.OrderCache.getInstance()
                .getCurrentOrder();
        if (currentOrder == null || currentOrder.isIllegal()) {
            Logger.getInstance().info(TAG + "Failed to handlePushMsg.(current order is illegal)");
            return;
        }
        // A payload that fails to parse comes back null and is treated like an oid mismatch: it is
        // only logged.
        RequestModifyDestinationModel pushModel = RequestModifyDestinationModel.parse(data);
        if (pushModel == null || !TextUtils.equals(pushModel.oid, currentOrder.mOrderId)) {
            Logger.getInstance().info(TAG + "Failed to handlePushMsg.(oid mismatch)");
            return;
        }
        ModifyDestinationHelper.handleRequestModify(pushModel);
    }

    @Override
    public int getMsgType() {
        // Ties this handler to push type 111, the same value createParser maps to this class.
        return PUSH_MESSAGE_TYPE_REQUEST_MODIFY_DESTINATION;
    }

}
