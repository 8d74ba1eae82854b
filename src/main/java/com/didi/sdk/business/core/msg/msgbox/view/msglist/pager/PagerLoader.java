/*
 * Requests one page of message data from the message center's pager service and reports the
 * outcome to a single Listener through the shared PagerCallback. Errors are posted to the main
 * thread before reaching the listener, while responses go to it directly on whatever thread calls
 * the callback.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.pager;

import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.Schedulers;

public class PagerLoader {

    interface Listener {
        void onReceiveError();

        void dealRefreshData(PagerInfo pagerInfo);
    }

    private final PagerCallback callback = new PagerCallback();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the message center has no pager service, so the listener then gets neither
     * data nor an error.
     */
    public void loadPage(int pageNumber, int pageSize) {
        if (MsgCenter.getInstance().getPagerService() != null) {
            MsgCenter.getInstance().getPagerService()
                .createData(pageNumber, pageSize, 10, callback);
        }
    }

    public class PagerCallback implements NetCallback {

        @Override
        public void onReceiveResponse(String s, Object o) {
            onPagerResponse(s, (PagerInfo) o);
        }

        @Override
        public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
            Schedulers.executeOnMainThread(() -> onPagerError());
        }

        private void onPagerError() {
            listener.onReceiveError();
        }

        /**
         * The listener is used without a null check here and in onPagerError, so setListener must
         * run before a load completes.
         */
        public void onPagerResponse(String s, PagerInfo pagerInfo) {
            listener.dealRefreshData(pagerInfo);
        }
    }
}
