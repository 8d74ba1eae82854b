/*
 * Gives reporters a field for their report configuration, which setParent stores, and a send that
 * does nothing until a subclass overrides it.
 */
package com.peltelin.driver.util.report.impl;

import com.peltelin.driver.util.report.ReportConfig;
import com.peltelin.driver.util.report.Reporter;

public class ReporterBase implements Reporter {
    protected ReportConfig parent;

    @Override
    public void setParent(ReportConfig parent) {
        this.parent = parent;
    }

    @Override
    public void send() {

    }
}
