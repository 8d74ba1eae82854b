/*
 * Requests a scene message box for an order over the network and reports the outcome through a
 * ResultCallback, whose null value is tolerated throughout. Transport errors become onFailure. A
 * decoded response with errno zero passes its payload to onSuccess. Other errnos toast the server
 * message and fail, except one code that is ignored entirely.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.ResultCallback;
import com.peltelin.driver.order_serving.serving.request.SceneMsgRequester;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData.GetMsgBox;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;

class MsgBoxFetcher {

    // Error code for which neither a toast nor a failure callback is issued.
    private static final int ERRNO_SILENT = 22270;

    public void fetch(int orderTabStatus, String oid, ResultCallback<GetMsgBox> callback) {
        // A blank order id returns before any request is made, so no callback fires at all.
        if (StringUtils.isEmpty(oid)) {
            return;
        }

        SceneMsgRequester request = new SceneMsgRequester();
        request.fetchSceneMsg(orderTabStatus, oid, new NetCallback() {

            @Override
            public void onReceiveResponse(String s, Object o) {
                // The cast assumes the requester decodes the body as MsgBoxData; a null object
                // flows on to the null check below.
                MsgBoxData boxData = (MsgBoxData) o;
                handleResponse(s, boxData);
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            public void handleResponse(String s, MsgBoxData boxData) {
                // A missing body or payload ends silently, with neither onSuccess nor onFailure.
                if (boxData == null || boxData.data == null) {
                    return;
                }
                if (boxData.errno == 0) {
                    if (callback != null) {
                        callback.onSuccess(((GetMsgBox) boxData.data));
                    }
                } else if (boxData.errno != ERRNO_SILENT) {
                    ToastUtil2.show(boxData.errmsg);
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }
}
