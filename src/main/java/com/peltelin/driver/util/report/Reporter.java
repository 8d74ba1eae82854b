package com.peltelin.driver.util.report;

/**
 * Sends one kind of conversion log with the keys of the config it is given.
 */
public interface Reporter {

    void setParent(ReportConfig parent);

    void send();
}
