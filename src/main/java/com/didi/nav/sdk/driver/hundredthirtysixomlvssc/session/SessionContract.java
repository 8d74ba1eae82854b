/*
 * Groups three empty marker interfaces for the session view, handler and callback roles.
 */
package com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session;

public interface SessionContract {

    interface SessionView {
    }

    interface SessionHandler {

    }

    interface SessionCallback {

    }
}
