/*
 * Reports true only when SecurityServices provides a factory and its avSecBot check returns true.
 */
package com.didi.payment.base.hundredthirtysixskgzs;

import com.didi.payment.base.security.SecurityServices;

public class ServiceAvailability {
    public static boolean isAvailable() {
        return SecurityServices.factory() != null && SecurityServices.factory().avSecBot();
    }
}
