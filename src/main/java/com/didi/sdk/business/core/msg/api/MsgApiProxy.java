/*
 * Forwards every MsgApi call to one implementation that the foundation service loader finds the
 * first time the proxy is built. Callers reach it through getInstance, so all calls share one
 * delegate. When no implementation was loaded, the getters return null and the setters and
 * subscription calls do nothing.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.core.msg.api.common.MsgConfig;
import com.didi.sdk.business.core.msg.api.common.MsgInfo;
import com.didi.sdk.business.core.msg.api.common.MsgUpdate;
import com.didi.sdk.business.core.msg.api.common.RecordResult2;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.List;

/**
 * 消息中心接口代理，调用转发给加载到的实现
 */
public final class MsgApiProxy implements MsgApi {

    /**
     * Resolved once in the constructor and never reassigned; null means no provider was found, and
     * every method checks for that.
     */
    private final MsgApi delegate;

    // 线程安全的单例模式
    private MsgApiProxy() {
        delegate = com.didichuxing.foundation.spi.ServiceLoader.load(MsgApi.class).get();
    }

    /**
     * The holder class is initialized only on the first call here, so the service lookup runs
     * once, lazily, under the JVM's class-initialization locking.
     */
    public static final MsgApiProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final void setMsg(MsgUpdate msg) {
        if (delegate != null) {
            delegate.setMsg(msg);
        }
    }

    @Override
    public final MsgInfo getInfo() {
        if (delegate != null) {
            return delegate.getInfo();
        }
        // Without a provider, callers get null here and from the other getters, so they must
        // handle a null result.
        return null;
    }

    @Override
    public final MsgConfig getConfig() {
        if (delegate != null) {
            return delegate.getConfig();
        }
        return null;
    }

    @Override
    public final RecordResult2 getRecord() {
        if (delegate != null) {
            return delegate.getRecord();
        }
        return null;
    }

    @Override
    public final void setPagerList(List<PagerInfo.hundredthirtysixfpxze> list) {
        if (delegate != null) {
            delegate.setPagerList(list);
        }
    }

    @Override
    public final List<PagerInfo.hundredthirtysixfpxze> getPagerList() {
        if (delegate != null) {
            return delegate.getPagerList();
        }
        return null;
    }

    @Override
    public final void subscribe(com.didi.sdk.business.api.MessageBus.Subscriber<?> callback) {
        if (delegate != null) {
            delegate.subscribe(callback);
        }
    }

    @Override
    public final void unsubscribe(com.didi.sdk.business.api.MessageBus.Subscriber<?> callback) {
        if (delegate != null) {
            delegate.unsubscribe(callback);
        }
    }

    /**
     * Keeping INSTANCE in a nested class delays building the proxy until getInstance first touches
     * it.
     */
    private static final class SingletonHolder {
        static final MsgApiProxy INSTANCE = new MsgApiProxy();
    }
}
