/*
 * Exposes one lazily created instance that forwards every SecurityCallService call to an
 * implementation fetched once through the service loader. The private constructor does the lookup
 * when the nested holder class first initializes. Each method checks the delegate for null first,
 * so without an implementation the setters do nothing, convertCode returns null and isEnabled
 * returns false.
 */
package com.didi.sdk.business.core.smartcall.api;

import com.didi.sdk.business.core.smartcall.api.listener.OpenNotificationListener;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didichuxing.foundation.spi.ServiceLoader;

public final class SecurityCallManager implements SecurityCallService {

    // Registered implementation; null when none is available
    private final SecurityCallService delegate;

    private SecurityCallManager() {
        // Looked up only here, so an implementation registered after the singleton exists is never
        // seen.
        SecurityCallService proxy = (SecurityCallService) ServiceLoader.load(SecurityCallService.class).get();
        delegate = proxy;
    }

    public static final SecurityCallManager getInstance() {
        return SecurityCallManager.Holder.INSTANCE;
    }

    @Override
    public final void setOpenNotification(OpenNotificationListener openNotification) {
        if (this.delegate != null) {
            this.delegate.setOpenNotification(openNotification);
        }

    }

    @Override
    public final void reset() {
        if (this.delegate != null) {
            this.delegate.reset();
        }

    }

    @Override
    public final void setSecurityCall(SecurityCallEntity entity) {
        if (this.delegate != null) {
            this.delegate.setSecurityCall(entity);
        }

    }

    @Override
    public final Integer convertCode(Integer callStatus) {
        return this.delegate != null ? this.delegate.convertCode(callStatus) : null;
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate != null && this.delegate.isEnabled();
    }

    @Override
    public final void setEnabled(boolean enable) {
        if (this.delegate != null) {
            this.delegate.setEnabled(enable);
        }

    }

    /**
     * JVM class initialization makes creation lazy and thread-safe without explicit locking.
     */
    private static final class Holder {
        static final SecurityCallManager INSTANCE = new SecurityCallManager();
    }
}
