/*
 * Declares the operations SecurityCallManager forwards to a loader-registered implementation;
 * @ServiceInterface marks it as the type ServiceLoader.load is asked for.
 */
package com.didi.sdk.business.core.smartcall.api;

import com.didi.sdk.business.core.smartcall.api.listener.OpenNotificationListener;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;

@ServiceInterface
public interface SecurityCallService {

    void setOpenNotification(OpenNotificationListener openNotification);

    void reset();

    void setSecurityCall(SecurityCallEntity entity);

    Integer convertCode(Integer callStatus);

    boolean isEnabled();

    void setEnabled(boolean enable);
}
