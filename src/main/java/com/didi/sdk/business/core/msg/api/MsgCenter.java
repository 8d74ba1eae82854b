package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.core.msg.api.config.ICardFactory;
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.config.IMsgData;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.listener.MsgListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the message center's config that the app's start hands over; the message box reaches the
 * host's services through it. Until {@link #init} runs there is no pager service.
 */
public final class MsgCenter {

    private volatile MsgCenterConfig config;
    private final Set<MsgListener> listeners = new CopyOnWriteArraySet<>();

    private MsgCenter() {
    }

    public static MsgCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(MsgCenterConfig config) {
        this.config = config;
    }

    public void addListener(MsgListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MsgListener listener) {
        listeners.remove(listener);
    }

    /** The host's online state, speech and audio, which the message service plays messages with. */
    public IBusinessFunction getBusinessFunction() {
        MsgCenterConfig current = config;
        return current == null ? null : current.getBusinessFunction();
    }

    /** The host's message list service, which loads the box's pages. */
    public IMsgData getPagerService() {
        MsgCenterConfig current = config;
        return current == null ? null : current.getMsgData();
    }

    /** The host's card factory, which makes the box's message cards. */
    public ICardFactory getCardFactory() {
        MsgCenterConfig current = config;
        return current == null ? null : current.getCardFactory();
    }

    private static final class SingletonHolder {
        static final MsgCenter INSTANCE = new MsgCenter();
    }
}
