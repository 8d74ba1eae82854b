/*
 * Gives message list rows their shared behaviour: it keeps the item view and the bound message,
 * logs a show event on each bind, and handles taps. A tap logs a click and opens the message. If
 * the message was unread, it is marked read, its tab's unread count is changed by minus one, the
 * read dot is hidden, and the read is reported by message id. Subclasses must set readStatusView
 * in initViews.
 */
package com.peltelin.driver.message.holder;

import android.view.View;

import com.didi.sdk.business.core.msg.api.common.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.ICardFactory.ViewHolderCallBack;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg;
import com.didi.sdk.business.core.msg.helper.MsgHelper;
import com.peltelin.driver.message.api.MessageReader;
import com.peltelin.driver.util.TrackUtils;

public abstract class BaseMsgHolder extends MsgViewHolder implements View.OnClickListener {

    protected View itemLayout;

    private final ViewHolderCallBack messageCountFetcher;

    protected HomeMsg msg;

    protected View readStatusView;

    public BaseMsgHolder(View itemView, ViewHolderCallBack listener) {
        super(itemView);
        this.itemLayout = itemView;
        this.messageCountFetcher = listener;
        // initViews runs here, before subclass constructors and field initializers, so overrides
        // can use only itemLayout and state set before this call.
        initViews();
    }

    public void initViews() {
        setupClick();
    }

    @Override
    public void bind(HomeMsg msg, int position) {
        this.msg = msg;
        TrackUtils.trackMsgItemShow("msg_list", msg.mStatisticsContent);
    }

    private void setupClick() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrackUtils.trackMsgItemClick("msg_list", msg != null ? msg.mStatisticsContent : null);
        MsgHelper.openMsg(v.getContext(), msg, 3);
        if (!msg.isRead()) {
            msg.markRead();
            // Only messages of type -999 are also saved through MsgHelper after being marked read.
            if (msg.mMsgType == -999) {
                MsgHelper.saveMsg(msg);
            }
            messageCountFetcher.updateMsgCount(new UnReadMsgCountChangedMsg(msg.msgTabType, -1));
            readStatusView.setVisibility(View.GONE);
            new MessageReader().markRead(msg.mMsgId);
        }
    }
}
