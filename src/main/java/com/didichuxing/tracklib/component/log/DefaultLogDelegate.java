/*
 * Default LogDelegate that writes every category to one shared logger named "track". Each category
 * gets its own level: network goes to info, distraction to debug, interface and risk detail to
 * verbose, heartbeat to trace, and risk to warn.
 */
package com.didichuxing.tracklib.component.log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class DefaultLogDelegate implements LogDelegate {

    private static Logger logger = LoggerFactory.getLogger("track", "track");

    @Override
    public void logNetwork(String content) {
        logger.info(content, new Object[0]);
    }

    @Override
    public void logDistraction(String content) {
        logger.debug(content);
    }

    @Override
    public void logInterface(String content) {
        logger.verbose(content);
    }

    @Override
    public void logHeartBeat(String content) {
        logger.trace(content);
    }

    @Override
    public void logRisk(String content) {
        logger.warn(content);
    }

    @Override
    public void logRiskDetail(String tag, String eventName, String content) {
        // The three parts are joined with "&&" into one verbose line, so tag risk, event e and
        // content c give risk&&e&&c.
        logger.verbose(tag + "&&" + eventName + "&&" + content);
    }

}
