package com.didi.sdk.business.core.msg.api.model;

/**
 * A change of a message tab's unread count, as a card reports it when a message is read.
 */
public class UnReadMsgCountChangedMsg {

    /** The tab the message is listed under. */
    public final int tabType;

    /** How much the unread count moves, e.g. -1 for one message read. */
    public final int change;

    public UnReadMsgCountChangedMsg(int tabType, int change) {
        this.tabType = tabType;
        this.change = change;
    }
}
