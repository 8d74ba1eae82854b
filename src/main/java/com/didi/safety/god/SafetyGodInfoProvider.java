package com.didi.safety.god;

/**
 * What the host tells the safety component at each check: the driver's position and extra info.
 */
public interface SafetyGodInfoProvider {
    double getLatitude();

    double getLongitude();

    String getExtraInfo();
}
