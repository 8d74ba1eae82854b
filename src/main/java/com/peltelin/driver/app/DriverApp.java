package com.peltelin.driver.app;

/**
 * The running driver application, under the name that the serving and privacy code use.
 */
public class DriverApp extends AppAccess {

    public static DriverApp getInstance() {
        return (DriverApp) AppAccess.getInstance();
    }
}
