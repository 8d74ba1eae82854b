/*
 * Applies the outcome of a destination change to the cached current order, whether the outcome
 * arrives as a push message or as a successful reply response. Both paths first check that a
 * current order exists and is legal, and that the outcome's order id matches it. Mismatches are
 * logged and dropped. Otherwise applyResult updates the order and notifies listeners through
 * ModifyDestinationHelper.
 */
package com.peltelin.driver.order_serving.modifydestination.parser;

import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/**
 * 处理修改目的地结果推送及应答结果
 */
@ServiceProvider(CommonDiPushListener.class)
public class ModifyDestResultPushMsgParser extends BaseModifyDestMsgParser {

    private static final String TAG = "ModifyDestResultPushMsgParser -> ";

    @Override
    public void handlePushMsg(String message) throws Exception {
        super.handlePushMsg(message);
        // A push for a different order, or one that arrives when no legal order is in progress,
        // leaves the cached order unchanged.
        final NOrderInfo currentOrder = com.peltelin.driver.order_serving.serving.ordercache.OrderCache.getInstance()
                .getCurrentOrder();
        if (currentOrder == null || currentOrder.isIllegal()) {
            Logger.getInstance().info(TAG
                    + "Failed to handlePushMsg.(current currentOrder is illegal)");
            return;
        }
        ModifyDestinationResultModel result = ModifyDestinationResultModel.parse(message);
        if (result == null || !TextUtils.equals(result.oid, currentOrder.mOrderId)) {
            Logger.getInstance().info(TAG + "Failed to handlePushMsg.(oid mismatch)");
            return;
        }
        applyResult(currentOrder, result);
    }

    @Override
    public void handleReplySucceed(ModifyDestinationReplyResponse response) {
        final NOrderInfo currentOrder = com.peltelin.driver.order_serving.serving.ordercache.OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null || currentOrder.isIllegal()) {
            Logger.getInstance().info(TAG + "cancel updateDestinationReply on Succeed. (currentOrder is illegal)");
            return;
        }
        // Builds the same result model from the reply, so an outcome from a reply and one from a
        // push share one update path.
        ModifyDestinationResultModel result = ModifyDestinationResultModel.fromResponse(response);
        if (!TextUtils.equals(result.oid, currentOrder.mOrderId)) {
            Logger.getInstance().info(TAG + "cancel updateDestinationReply on Succeed. (orderId mismatch)");
            return;
        }
        applyResult(currentOrder, result);
    }

    private void applyResult(NOrderInfo currentOrder, ModifyDestinationResultModel result) {
        // Only an accepted change rewrites the destination and stopovers and clears the pending
        // request for this order; a rejection leaves the cache as it is.
        if (result.isAccept) {
            // 更新缓存
            currentOrder.mToLat = result.toLat;
            currentOrder.mToLng = result.toLng;
            currentOrder.mToAddr = result.toAddress;
            currentOrder.mToPoiId = result.toPoiId;
            currentOrder.stopoverPoints = result.stopoverPoints;
            ModifyDestinationHelper.clearPendingRequest(result.oid);
        }

        // 通知行程进行中刷新数据
        ModifyDestinationHelper.notifyModifyResult(result);
    }

    @Override
    public int getMsgType() {
        return PUSH_MESSAGE_TYPE_MODIFY_DESTINATION_RESULT;
    }
}
