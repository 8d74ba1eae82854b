package com.didi.sdk.business.core.msg.api;

/**
 * Holds the registered {@link MsgService}, looked up once; null when none is registered.
 */
public final class MsgServiceProxy {

    private final MsgService service;

    private MsgServiceProxy() {
        service = com.didichuxing.foundation.spi.ServiceLoader.load(MsgService.class).get();
    }

    public static MsgServiceProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public MsgService getMsgService() {
        return service;
    }

    private static final class SingletonHolder {
        static final MsgServiceProxy INSTANCE = new MsgServiceProxy();
    }
}
