/*
 * Forwards messages sent through the assistant LogPrinter interface to NavLog, and is declared as
 * that interface's service provider.
 */
package com.didi.nav.sdk.common.log;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = com.didi.map.sdk.assistant.log.LogPrinter.class)
public class LogBridge implements com.didi.map.sdk.assistant.log.LogPrinter {
    @Override
    public void log(String tag, String msg) {
        NavLog.log(tag, msg);
    }
}
