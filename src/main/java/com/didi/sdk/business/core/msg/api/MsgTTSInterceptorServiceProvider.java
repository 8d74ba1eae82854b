package com.didi.sdk.business.core.msg.api;

/**
 * The message center's check before a message is spoken: the host's interceptor says whether to keep
 * quiet.
 */
public interface MsgTTSInterceptorServiceProvider {

    abstract class IMsgCenterTTSInterceptor {

        /** True when the message is not to be spoken now; emergencies may pass where others don't. */
        public abstract boolean isIntercepted(boolean isEmergencyType);
    }
}
