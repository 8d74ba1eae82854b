package com.didi.sdk.business.core.msg.msgbox.view.msglist.net;

import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.config.IMsgData;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Asks for one page of a message box tab through the host's message list service (the message
 * center's config), ten messages a page.
 */
public class MsgTabRequest {
    static final int PAGE_SIZE = 10;

    public interface Callback {
        void onReceiveResponse(PagerInfo result);

        void onReceiveError();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** With no message list service the request fails. */
    public void requestList(int tab, int page) {
        IMsgData service = MsgCenter.getInstance().getPagerService();
        if (service == null) {
            if (callback != null) {
                callback.onReceiveError();
            }
            return;
        }
        service.createData(tab, page, PAGE_SIZE, new NetRequestCallback<PagerInfo>() {
            @Override
            public void onReceiveResponse(String id, PagerInfo response) {
                if (callback != null) {
                    callback.onReceiveResponse(response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                if (callback != null) {
                    callback.onReceiveError();
                }
            }
        });
    }
}
