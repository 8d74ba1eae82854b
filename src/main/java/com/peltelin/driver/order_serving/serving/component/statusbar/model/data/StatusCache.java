/*
 * Holds the latest message box and accepts a replacement only when its status is at least the
 * cached one, so a late, lower-status box cannot overwrite a newer one.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData.GetMsgBox;

class StatusCache {

    static final String TAG = "StatusCache";

    private GetMsgBox cachedBox = null;

    public GetMsgBox getBox() {
        return cachedBox;
    }

    void clear() {
        cachedBox = null;
    }

    public boolean saveMsg(GetMsgBox box) {
        if (isNewer(box)) {
            Logger.getInstance().info(TAG, "StatusCache saveMsg");
            cachedBox = box;
            return true;
        }
        return false;
    }

    private boolean isNewer(GetMsgBox newBox) {
        if (newBox == null) {
            return false;
        }

        if (cachedBox != null) {
            // Equal counts as newer: a cached status 3 accepts another 3 but rejects 2.
            return cachedBox.status <= newBox.status;
        } else {
            return true;
        }
    }
}
