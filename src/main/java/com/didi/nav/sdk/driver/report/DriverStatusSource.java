/*
 * Supplies the current driver status to code that asks for it.
 */
package com.didi.nav.sdk.driver.report;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface DriverStatusSource {
    DriverStatus getDriverStatus();
}
