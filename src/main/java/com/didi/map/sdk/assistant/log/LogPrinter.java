/*
 * Contract for a log sink, which AssistantLog discovers as a service provider.
 */
package com.didi.map.sdk.assistant.log;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface LogPrinter {

    void log(String moduleName, String log);

}
