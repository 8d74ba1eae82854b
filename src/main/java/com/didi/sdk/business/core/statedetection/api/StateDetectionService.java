/*
 * Declares the single update operation that StateDetectionManager forwards to a loaded
 * implementation.
 */
package com.didi.sdk.business.core.statedetection.api;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

@ServiceInterface
public interface StateDetectionService {

    void update(Context context, int state);
}
