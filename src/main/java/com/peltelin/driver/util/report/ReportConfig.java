package com.peltelin.driver.util.report;

/**
 * The keys that reporters sign and encrypt their logs with.
 */
public interface ReportConfig {

    String getSignKey();

    String getEncryptKey();
}
