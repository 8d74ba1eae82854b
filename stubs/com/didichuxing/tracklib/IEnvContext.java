package com.didichuxing.tracklib;

import java.util.Map;

/**
 * Stand-in for the track kit, which no registry serves: the host settings of the track gateway.
 */
public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
