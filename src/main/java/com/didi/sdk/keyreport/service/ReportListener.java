/*
 * Callback that receives a report's uuid; implementations are found through ServiceLoader.
 */
package com.didi.sdk.keyreport.service;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider
public interface ReportListener {
    void onReport(String uuid);
}
