/*
 * Service interface that receives a single string result through its callback.
 */
package com.didi.nav.sdk.driver;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
public interface ResultListener {

    void onResult(String result);
}
